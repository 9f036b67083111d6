package welnoza.service.publishers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import welnoza.dtos.BookingDTO;
import welnoza.dtos.RoomDTO;
import welnoza.model.Booking;
import welnoza.model.Room;
import welnoza.service.RoomBookingService;
import welnoza.service.RoomLocatorService;
import welnoza.service.impl.RoomBookingImpl;
import welnoza.service.impl.RoomLocatorImpl;

import org.apache.log4j.Logger;

/**
 * Implementation of booking room(s) services.
 * 
 * 
 */
public class BookingServicePublisher extends BaseServicePublisher {
    private Logger logger = Logger.getLogger(getClass());

    @Override
    protected Logger logger() {
        return this.logger;
    }

    private RoomBookingService roomBookingService;
    private RoomLocatorService roomLocatorService;

    /**
     * Default Constructor.
     * 
     */
    public BookingServicePublisher() {
        // Each publisher builds its own service objects, which in turn create their own Daos.
        this.roomBookingService = new RoomBookingImpl();
        this.roomLocatorService = new RoomLocatorImpl();

    }

    /**
     * Retrieves Booking of all rooms already taken.
     * 
     * @return List of rooms already taken.
     */
    public List<BookingDTO> listBookedRooms() {
        dbg("listBookedRooms()");
        List<Booking> bookings = this.roomBookingService.getRoomsBooked();
        List<BookingDTO> dtos = new LinkedList<BookingDTO>();
        for (Booking booking : bookings) {
            BookingDTO dto = new BookingDTO(booking);
            dtos.add(dto);
        }

        return dtos;
    }

    /**
     * Retrieves all rooms available for booking.
     * 
     * @return List of rooms available.
     */
    public List<RoomDTO> listAvailableRooms() {
        dbg("listAvailableRooms()");
        List<Room> rooms = this.roomBookingService.getRoomsAvailable();
        List<RoomDTO> dtos = new LinkedList<RoomDTO>();
        for (Room room : rooms) {
            RoomDTO dto = new RoomDTO(room);
            dtos.add(dto);
        }

        return dtos;
    }

    /**
     * To book a room.
     * 
     * @param dto
     *            Internal booking information.
     * @return External booking information.
     */
    public BookingDTO reserve(BookingDTO dto) {
        dbg("reserve(" + dto.getRoomId() + "," + dto.getBookingId() + "," + dto.getBookedBy() + "," + dto.getStartTime() + "," + dto.getEndTime() + ")");
        Booking booking = new Booking();
        booking.setRoomId(dto.getRoomId());
        booking.setBookingId(dto.getBookingId());

        // Dates are parsed as day only, so a booking spans whole days at midnight; "2024-01-05"
        // becomes midnight of that day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            booking.setStartTime(df.parse(dto.getStartTime()));
        } catch (ParseException e) {
            // A time that does not parse stops the booking, and the caller gets its dto back as an
            // error.
            err("Failure to parse startTime to Date Object:", e);
            return (BookingDTO) dto.initAsERR("Failure to parse startTime:" + dto.getStartTime());
        }
        try {
            booking.setEndTime(df.parse(dto.getEndTime()));
        } catch (ParseException e) {
            err("Failure to parse endTime to Date Object:", e);
            return (BookingDTO) dto.initAsERR("Failure to parse endTime:" + dto.getEndTime());
        }
        booking.setBookedBy(dto.getBookedBy());
        // reserve returns null when a query fails, which makes the following reads throw
        // NullPointerException.
        booking = this.roomBookingService.reserve(booking);

        // A clash comes back unsaved with a comment, which the reply carries as its error.
        BookingDTO dtoReply = new BookingDTO();
        dtoReply.setBookedBy(booking.getBookedBy());
        dtoReply.setBookingId(booking.getBookingId());
        dtoReply.setRoomId(booking.getRoomId());
        dtoReply.setStartTime(dto.getStartTime());
        dtoReply.setEndTime(dto.getEndTime());
        if (booking.getComments() != null) {
            dtoReply.initAsERR(booking.getComments());
        }

        return dtoReply;
    }

    /**
     * To cancel/remove existing room booking.
     * 
     * @param bookingId
     *            Booking Id to cancel/remove.
     * @return Room information of room cancelled/removed.
     */
    public RoomDTO unreserve(String bookingId) {
        dbg("unreserve(" + bookingId + ")");
        Booking booking = new Booking();
        booking.setBookingId(bookingId);
        Room room = this.roomBookingService.unreserve(booking);
        // Passes on null when the booking or room is not found.
        return new RoomDTO(room);
    }
}
