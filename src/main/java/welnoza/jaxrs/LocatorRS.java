/*
 * Room and location lookups and edits under the locator path. Each method logs at debug level and
 * delegates to a LocatorServicePublisher held by the resource instance. The GET methods return all
 * rooms, the rooms in one location, or all location names. POST /rooms adds a room from the
 * request body, and DELETE /rooms/{roomId} removes one. All responses are XML or JSON, with JSONP
 * enabled.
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

import welnoza.dtos.RoomDTO;
import welnoza.service.publishers.LocatorServicePublisher;

import org.apache.log4j.Logger;
import org.glassfish.jersey.server.JSONP;

/**
 * locator REST API.
 */
@Path("locator")
public class LocatorRS extends BaseRESTfulService {

    private Logger logger = Logger.getLogger(getClass());    
    @Override
    protected Logger logger() {
        return logger;
    }
    
    private LocatorServicePublisher publisher = new LocatorServicePublisher();
    
    @GET
    @Path("/rooms")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public List<RoomDTO> listAllRooms() {
        dbg("listAllRooms()");
        return publisher.listAllRooms();
    }
    
    @GET
    @Path("/rooms/{location}")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public List<RoomDTO> listRoomsIn(@PathParam("location") String location) {
        dbg("listRoomsIn("+location+")");
        return publisher.listRoomsIn(location);
    }
    
    @GET
    @Path("/locations")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
    public List<String> listAllLocations() {
        dbg("listAllLocations()");
        return publisher.listAllLocations();
    }
    
    @POST
    @Path("/rooms")    
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public RoomDTO addRoom(RoomDTO dto) {
        // Concatenation calls the DTO's toString, and prints "null" if no body was sent.
        dbg("addRoom("+dto+")");
        return publisher.addRoom(dto);
    }
    
    @DELETE
    @Path("/rooms/{roomId}")
    @JSONP
    @Produces({MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON})
    public String deleteRoom(@PathParam("roomId") String roomId) {
        dbg("deleteRoom("+roomId+")");
        // The publisher takes a RoomDTO, so a fresh one is built carrying only the path id, with
        // every other field at its default.
        RoomDTO dto = new RoomDTO();
        dto.setRoomId(roomId);
        // The publisher's String is returned as the response body.
        return publisher.deleteRoom(dto);
    }
    
}
