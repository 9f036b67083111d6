package welnoza.service;

import java.util.List;

import welnoza.model.Booking;
import welnoza.model.Room;

/**
 * Interface to book any/of all rooms.
 * 
 * 
 */
public interface RoomBookingService {
    /**
     * List bookings of rooms already been booked.
     * 
     * @return List of bookings.
     */
    public List<Booking> getRoomsBooked();

    /**
     * Get a list of rooms still available.
     * 
     * @return List of available rooms.
     */
    public List<Room> getRoomsAvailable();

    /**
     * To reserve a room.
     * 
     * @param booking
     *            Booking details.
     * @return Booking details.
     */
    public Booking reserve(Booking booking);

    /**
     * To unreserve a room.
     * 
     * @param booking
     *            Booking details to unreserve.
     * @return Room unreserved.
     */
    public Room unreserve(Booking booking);
}
