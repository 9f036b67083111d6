package welnoza.service;

import java.util.List;

import welnoza.model.Room;

/**
 * To add/find/list/delete room(s) for any/multiple locations.
 * 
 * 
 */
public interface RoomLocatorService {
    /**
     * Retrieve/List all location a room exists.
     * 
     * @return List of locations.
     */
    public List<String> getAllLocations();

    /**
     * Retrives/List all rooms.
     * 
     * @return List of rooms.
     */
    public List<Room> getAllRooms();

    /**
     * Find rooms in a location.
     * 
     * @param location
     *            The location to find.
     * @return List of rooms found.
     */
    public List<Room> findRoomIn(String location);

    /**
     * To add a new Room.
     * 
     * @param room
     *            The Room Detail.
     * @return Room saved.
     */
    public Room add(Room room);

    /**
     * To delete existing Room.
     * 
     * @param room
     *            Room details to delete.
     * @return Room delete status.
     */
    public String delete(Room room);
}
