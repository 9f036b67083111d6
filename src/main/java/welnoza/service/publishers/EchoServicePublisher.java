/*
 * Answers echo requests: ping returns a line with the server's current time, and dump gathers
 * server, servlet context, host, client and request details into a DumpInfo. The JAX-WS overload
 * pulls the servlet context and HTTP request out of the message context and hands them to the
 * servlet overload, which does all the collecting.
 */
package welnoza.service.publishers;

import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import welnoza.model.DumpInfo;

import org.apache.log4j.Logger;

/**
 * To ping the status of the server, clients, request and context information.
 * 
 */
final public class EchoServicePublisher extends BaseServicePublisher {
    private Logger  logger  = Logger.getLogger(getClass());

    @Override
    protected Logger logger() {
        return this.logger;
    }

    public String ping(String userId) {
        dbg("ping:" + userId);
        return "Ping service server time now:" + new Date();
    }

    public DumpInfo dump(ServletContext context, HttpServletRequest request) {
        dbg("dumping info begins.");
        DumpInfo info = new DumpInfo();
        info.setServerInfo(context.getServerInfo());
        List<String> servletList = new LinkedList<String>();
        Enumeration<String> servletNames = context.getServletNames();
        while (servletNames.hasMoreElements()) {
            servletList.add(servletNames.nextElement());
        }
        info.setServletList(servletList);

        info.setContextPath(context.getContextPath());
        info.setContextName(context.getServletContextName());

        List<String> paramList = new LinkedList<String>();
        Enumeration<String> paramNames = context.getInitParameterNames();
        while (paramNames.hasMoreElements()) {
            // Each init parameter becomes one name:value entry, so a parameter timeout set to 30
            // gives timeout:30.
            String paramName = paramNames.nextElement();
            String paramVal = context.getInitParameter(paramName);
            paramList.add(paramName + ":" + paramVal);
        }
        info.setParamList(paramList);

        // Host is the local address and port the request came in on, and client is the remote
        // address and port, each joined with a colon.
        String hostInfo = request.getLocalAddr() + ":" + request.getLocalPort();
        String clientInfo = request.getRemoteAddr() + ":" + request.getRemotePort();
        info.setHostInfo(hostInfo);
        info.setClientInfo(clientInfo);
        info.setRequestPath(request.getPathInfo());
        info.setRequestMethod(request.getMethod());

        dbg("dumping info:" + info.toString());
        return info;
    }

    public DumpInfo dump(WebServiceContext webContext) {
        MessageContext msgCtx = webContext.getMessageContext();
        // These standard keys hold the servlet objects when the service runs in a servlet
        // container, and the casts rely on that.
        ServletContext context = (ServletContext)msgCtx.get(MessageContext.SERVLET_CONTEXT);
        HttpServletRequest request = (HttpServletRequest)msgCtx.get(MessageContext.SERVLET_REQUEST);

        return dump(context, request);
    }
}
