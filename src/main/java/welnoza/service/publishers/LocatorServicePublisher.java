package welnoza.service.publishers;

import java.util.LinkedList;
import java.util.List;

import welnoza.dtos.RoomDTO;
import welnoza.model.Room;
import welnoza.service.RoomLocatorService;
import welnoza.service.impl.RoomLocatorImpl;

import org.apache.log4j.Logger;

/**
 * Publisher for Room Locator Service.
 * 
 * 
 */
public class LocatorServicePublisher extends BaseServicePublisher {
    private Logger logger = Logger.getLogger(getClass());

    @Override
    protected Logger logger() {
        return this.logger;
    }

    private RoomLocatorService roomLocatorService;

    /**
     * Default Constructor.
     * 
     */
    public LocatorServicePublisher() {
        this.roomLocatorService = new RoomLocatorImpl();
    }

    /**
     * List all rooms available in all location.
     * 
     * @return List of all rooms.
     */
    public List<RoomDTO> listAllRooms() {
        dbg("listAllRooms()");
        List<Room> rooms = this.roomLocatorService.getAllRooms();
        List<RoomDTO> dtos = new LinkedList<RoomDTO>();
        for (Room room : rooms) {
            RoomDTO dto = new RoomDTO(room);
            dtos.add(dto);
        }

        return dtos;
    }

    /**
     * Search rooms in a location.
     * 
     * @param location
     *            Location to search rooms.
     * @return List of rooms found.
     */
    public List<RoomDTO> listRoomsIn(String location) {
        dbg("listRoomsIn(" + location + ")");
        // A null location yields an empty list from the service.
        List<Room> rooms = this.roomLocatorService.findRoomIn(location);
        List<RoomDTO> dtos = new LinkedList<RoomDTO>();
        for (Room room : rooms) {
            RoomDTO dto = new RoomDTO(room);
            dtos.add(dto);
        }

        return dtos;
    }

    /**
     * List all possible locations available, based on rooms information.
     * 
     * @return List of locations.
     */
    public List<String> listAllLocations() {
        dbg("listAllLocations()");
        return this.roomLocatorService.getAllLocations();
    }

    /**
     * To add new room.
     * 
     * @param dto
     *            Room information to add new.
     * @return Room information saved.
     */
    public RoomDTO addRoom(RoomDTO dto) {
        // The dto is logged through its toString; the closing parenthesis has no opening match in
        // the text.
        dbg("addRoom:" + dto + ")");
        Room room = dto.getModel();
        room = this.roomLocatorService.add(room);
        // add returns null on a database error, and that null is wrapped as it is.
        return new RoomDTO(room);
    }

    /**
     * To remove existing room.
     * 
     * @param dto
     *            Room information to remove.
     * @return Status to remove room.
     */
    public String deleteRoom(RoomDTO dto) {
        dbg("deleteRoom:(" + dto + ")");
        Room room = dto.getModel();
        // Returns "OK" on success; any other text describes the failure.
        return this.roomLocatorService.delete(room);
    }
}
