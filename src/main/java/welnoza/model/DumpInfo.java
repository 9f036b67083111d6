/*
 * Holds, as plain strings and string lists, what a dump gathers about the server, its servlet
 * context and the current request; it has only setters and getters, with no logic of its own.
 */
package welnoza.model;

import java.util.List;

/**
 * Server, context and request information collected by EchoServicePublisher.dump.
 */
public class DumpInfo {
    /**
     * Endpoints are "address:port"; the lists hold servlet names and "name:value" init parameters.
     */
    private String serverInfo;
    /**
     * One entry per servlet name, for example [welnoza] in EchoServicePublisherTest.
     */
    private List<String> servletList;
    private String contextPath;
    private String contextName;
    /**
     * An init parameter mode with value test appears as mode:test.
     */
    private List<String> paramList;
    private String hostInfo;
    private String clientInfo;
    private String requestPath;
    private String requestMethod;

    public String getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show here;
     * getParamList behaves the same way.
     */
    public List<String> getServletList() {
        return servletList;
    }

    public void setServletList(List<String> servletList) {
        this.servletList = servletList;
    }

    public String getContextPath() {
        return contextPath;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public String getContextName() {
        return contextName;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    public List<String> getParamList() {
        return paramList;
    }

    public void setParamList(List<String> paramList) {
        this.paramList = paramList;
    }

    public String getHostInfo() {
        return hostInfo;
    }

    public void setHostInfo(String hostInfo) {
        this.hostInfo = hostInfo;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }
}
