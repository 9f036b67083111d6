/*
 * Tests EchoServicePublisher.dump without a server. Dynamic proxies implement the web service
 * context, its message context, the servlet context and the request, all answering from one shared
 * map. The test then checks how dump turns those answers into DumpInfo fields.
 */
package welnoza.service.publishers;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import welnoza.model.DumpInfo;

import org.junit.Test;

public class EchoServicePublisherTest {

    /**
     * An instance of the interface answering each call by its method name, or a map get by its key.
     */
    private static <T> T answering(Class<T> type, Map<String, Object> answers) {
        // The handler reads the map at call time, so answers added after a proxy is made are still
        // found. Unlisted methods answer null, which throws NullPointerException for methods
        // returning a primitive, so the ports are given as Integers.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answers.get(method.getName().equals("get") ? args[0] : method.getName())));
    }

    @Test
    public void dumpReadsContextAndRequestOfTheWebServiceContext() {
        Map<String, Object> answers = new HashMap<String, Object>();
        answers.put("getServerInfo", "test-server/1.0");
        answers.put("getServletNames", Collections.enumeration(Arrays.asList("welnoza")));
        answers.put("getContextPath", "/app");
        answers.put("getServletContextName", "welnoza");
        answers.put("getInitParameterNames", Collections.enumeration(Arrays.asList("mode")));
        // Every parameter name gets this same value, so the one parameter mode reads as mode:test.
        answers.put("getInitParameter", "test");
        answers.put("getLocalAddr", "127.0.0.1");
        answers.put("getLocalPort", 8080);
        answers.put("getRemoteAddr", "127.0.0.2");
        answers.put("getRemotePort", 40000);
        answers.put("getPathInfo", "/echo/dump");
        answers.put("getMethod", "GET");
        // MessageContext is a Map, so the servlet context and request are reached through its get
        // with these keys.
        answers.put(MessageContext.SERVLET_CONTEXT, answering(ServletContext.class, answers));
        answers.put(MessageContext.SERVLET_REQUEST, answering(HttpServletRequest.class, answers));
        answers.put("getMessageContext", answering(MessageContext.class, answers));

        DumpInfo info = new EchoServicePublisher().dump(answering(WebServiceContext.class, answers));

        assertEquals("test-server/1.0", info.getServerInfo());
        assertEquals("[welnoza]", info.getServletList().toString());
        assertEquals("/app welnoza", info.getContextPath() + " " + info.getContextName());
        assertEquals("[mode:test]", info.getParamList().toString());
        assertEquals("127.0.0.1:8080 127.0.0.2:40000", info.getHostInfo() + " " + info.getClientInfo());
        assertEquals("GET /echo/dump", info.getRequestMethod() + " " + info.getRequestPath());
    }
}
