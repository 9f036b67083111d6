/*
 * Holds a snapshot of one HTTP request for echo responses: free-text content, server and client
 * addresses, path, method, selected headers, raw URI parts, the authentication scheme and the
 * principal name. Each of the three fill overloads copies from one source: the servlet request,
 * the JAX-RS UriInfo or the SecurityContext. They write separate fields, so callers may combine
 * them in any order, and fields that no call reaches stay null. XML binding reads the fields
 * directly, so authenticationScheme and principalName are written even though they have no
 * accessors.
 */
package welnoza.dtos;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * POJO EchoDTO.
 */
@XmlRootElement(name = "EchoDTO")
@XmlAccessorType(XmlAccessType.FIELD)
public class EchoDTO {
    private String content;
    private String serverInfo;
    private String clientInfo;
    private String requestPathInfo;
    private String requestMethod;
    private String headerXRequestedWith;
    private String headerAccept;
    private String headerContentType;
    private String headerAcceptLanguage;
    private String headerUserAgent;
    private String uriRawPath;
    private String uriRawQuery;
    private String authenticationScheme;
    private String principalName;
    
    /**
     * A no-argument constructor lets JAXB and JSON providers build the object when reading a body.
     */
    public EchoDTO() {}
    public EchoDTO(String msg) {
        this.content = msg;
    }
    
    public void fill(HttpServletRequest request) {
        serverInfo = request.getLocalAddr() + ":" + request.getLocalPort();
        clientInfo = request.getRemoteAddr() + ":" + request.getRemotePort();
        requestPathInfo = request.getPathInfo();
        requestMethod = request.getMethod();
        // getHeader gives null for an absent header and the first value for a repeated one, so
        // missing headers stay null here.
        headerXRequestedWith = request.getHeader("X-Requested-With");
        headerAccept = request.getHeader("Accept");
        headerContentType = request.getHeader("Content-Type");
        headerAcceptLanguage = request.getHeader("Accept-Language");
        headerUserAgent = request.getHeader("User-Agent");
    }
    
    public void fill(UriInfo uriInfo) {
        // getAbsolutePath carries no query, so the query comes from the full request URI. The raw
        // forms keep percent-encoding, so a%20b stays as written, and getRawQuery is null when
        // there is no query.
        uriRawPath = uriInfo.getAbsolutePath().getRawPath();
        uriRawQuery = uriInfo.getRequestUri().getRawQuery();
    }
    
    public void fill(SecurityContext securityContext) {
        // The scheme is null for an unauthenticated request, and principalName is only set when a
        // user principal exists.
        authenticationScheme = securityContext.getAuthenticationScheme();
        Principal principal = securityContext.getUserPrincipal();
        if (principal != null) {
            principalName = principal.getName();
        }
    }
    
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getRequestPathInfo() {
        return requestPathInfo;
    }

    public void setRequestPathInfo(String requestPathInfo) {
        this.requestPathInfo = requestPathInfo;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getHeaderXRequestedWith() {
        return headerXRequestedWith;
    }

    public void setHeaderXRequestedWith(String headerXRequestedWith) {
        this.headerXRequestedWith = headerXRequestedWith;
    }

    public String getHeaderAccept() {
        return headerAccept;
    }

    public void setHeaderAccept(String headerAccept) {
        this.headerAccept = headerAccept;
    }

    public String getHeaderContentType() {
        return headerContentType;
    }

    public void setHeaderContentType(String headerContentType) {
        this.headerContentType = headerContentType;
    }

    public String getHeaderAcceptLanguage() {
        return headerAcceptLanguage;
    }

    public void setHeaderAcceptLanguage(String headerAcceptLanguage) {
        this.headerAcceptLanguage = headerAcceptLanguage;
    }

    public String getHeaderUserAgent() {
        return headerUserAgent;
    }

    public void setHeaderUserAgent(String headerUserAgent) {
        this.headerUserAgent = headerUserAgent;
    }

    public String getUriRawPath() {
        return uriRawPath;
    }

    public void setUriRawPath(String uriRawPath) {
        this.uriRawPath = uriRawPath;
    }

    public String getUriRawQuery() {
        return uriRawQuery;
    }

    public void setUriRawQuery(String uriRawQuery) {
        this.uriRawQuery = uriRawQuery;
    }
}
