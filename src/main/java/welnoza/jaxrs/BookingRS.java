/*
 * Exposes booking operations under the booking path. Each method logs its call at debug level and
 * passes straight to a BookingServicePublisher held by this resource instance. The GET methods
 * list booked entries and available rooms. POST /rooms reserves from a posted BookingDTO, and
 * DELETE /rooms/{bookingId} unreserves and returns a RoomDTO. Responses are XML or JSON, with
 * JSONP wrapping enabled.
 */
package welnoza.jaxrs;

import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import welnoza.dtos.BookingDTO;
import welnoza.dtos.RoomDTO;
import welnoza.service.publishers.BookingServicePublisher;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.JSONP;

/**
 * booking REST API.
 */
@Path("booking")
public class BookingRS extends BaseRESTfulService {
    
    private Logger logger = Logger.getLogger(getClass());
    
    @Override
    protected Logger logger() {
        return logger;
    }
    
    /**
     * A publisher is created with each resource instance. How long it lives follows the JAX-RS
     * resource scope, which is per request by default.
     */
    private BookingServicePublisher publisher = new BookingServicePublisher();
    
    @GET
    @Path("/rooms/booked")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public List<BookingDTO> listBookedRooms() {
        dbg("listBookedRooms()");
        return publisher.listBookedRooms();
    }
    
    @GET
    @Path("/rooms/available")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public List<RoomDTO> listAvailableRooms() {
        dbg("listAvailableRooms()");
        return publisher.listAvailableRooms();
    }
    
    @POST
    @Path("/rooms")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public BookingDTO reserve(BookingDTO dto) {
        // The explicit toString call is made on the posted body before the publisher is reached.
        dbg("reserve("+dto.toString()+")");
        return publisher.reserve(dto);
    }
    
    @DELETE
    @Path("/rooms/{bookingId}")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public RoomDTO unreserve(@PathParam("bookingId") String bookingId) {
        dbg("unreserve("+bookingId+")");
        return publisher.unreserve(bookingId);
    }
    
}
