/*
 * Two diagnostic endpoints that echo request details back as an EchoDTO. ping builds its content
 * from the servlet principal's name and the publisher's ping result for the path user id, then
 * fills in the servlet request data. dump lists each request header with its first value, then
 * fills in the URI, servlet and security data. Both produce XML or JSON, with JSONP enabled.
 */
package welnoza.jaxrs;

import java.security.Principal;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.SecurityContext;
import javax.ws.rs.core.UriInfo;

import welnoza.dtos.EchoDTO;
import welnoza.service.publishers.EchoServicePublisher;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.JSONP;

/**
 * EchoService REST API.
 */
@Path("echo")
public class EchoRS extends BaseRESTfulService {

    private Logger logger = Logger.getLogger(getClass());    
    @Override
    protected Logger logger() {
        return logger;
    }
    
    private EchoServicePublisher publisher = new EchoServicePublisher();
    
    @GET
    @Path("/ping/{userId}")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public EchoDTO ping(@PathParam("userId") String userId, @Context HttpServletRequest request) {
        dbg("ping("+userId+")");
        
        StringBuilder sb = new StringBuilder();
        // The label is written even without a principal, so the content then reads "User
        // Principal:" followed directly by the ping line.
        sb.append("\nUser Principal:");
        Principal principal = request.getUserPrincipal();
        if (principal !=null) {
            sb.append(principal.getName());
        }
        sb.append("\nPing info:");
        sb.append(publisher.ping(userId));
        
        EchoDTO dto = new EchoDTO(sb.toString());
        dto.fill(request);
        return dto;
    }
    
    @GET
    @Path("/dump")    
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })    
    public EchoDTO dump(@Context UriInfo uriInfo, 
                        @Context HttpHeaders headers, 
                        @Context HttpServletRequest request, 
                        @Context SecurityContext securityContext) {
        dbg("dump()");
        
        // 4096 is only the starting capacity, and the builder grows when the headers need more.
        StringBuilder sb = new StringBuilder(4096);
        sb.append("\nHTTP Headers are as below:\n");
        // Only the first value of each header is kept, so two Accept headers yield one Accept
        // line. Lines follow the key order of the header map.
        for (String header : headers.getRequestHeaders().keySet()) {
            sb.append(header);
            sb.append(':');
            sb.append(headers.getRequestHeader(header).get(0));
            sb.append('\n');
        }
        
        EchoDTO dto = new EchoDTO(sb.toString());        
        dto.fill(uriInfo);
        dto.fill(request);
        dto.fill(securityContext);
        return dto;
    }

}
