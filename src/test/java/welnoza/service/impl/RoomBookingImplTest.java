/*
 * Checks the overlap rule of RoomBookingImpl.reserve directly, without HTTP. A booking of a room
 * that shares any day with a stored booking of that room is left out. A booking starting the day
 * after the last booked day, or one for another room on the same days, is stored.
 */
package welnoza.service.impl;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import welnoza.model.Booking;

import org.junit.Test;

public class RoomBookingImplTest {

    private static Booking booking(String bookingId, String roomId, String start, String end) throws Exception {
        // Days parse to local midnight, so the start and end of a booking are whole days, and both
        // count as booked.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Booking booking = new Booking();
        booking.setBookingId(bookingId);
        booking.setRoomId(roomId);
        booking.setStartTime(df.parse(start));
        booking.setEndTime(df.parse(end));
        return booking;
    }

    private static List<String> bookingIdsOf(String roomId, List<Booking> bookings) {
        List<String> ids = new LinkedList<String>();
        for (Booking booking : bookings) {
            // Keeps the order of the given list, so the string comparison below also depends on
            // the order getRoomsBooked returns.
            if (booking.getRoomId().equals(roomId)) ids.add(booking.getBookingId());
        }
        return ids;
    }

    @Test
    public void reserveRefusesOnlyOverlappingDaysOfTheSameRoomBoundsIncluded() throws Exception {
        RoomBookingImpl service = new RoomBookingImpl();
        service.reserve(booking("C1", "clash", "2027-03-10", "2027-03-12"));
        // C2 starts on C1's last day, C3 ends on its first, C4 lies inside: refused; C5 starts the day after
        service.reserve(booking("C2", "clash", "2027-03-12", "2027-03-15"));
        service.reserve(booking("C3", "clash", "2027-03-01", "2027-03-10"));
        service.reserve(booking("C4", "clash", "2027-03-11", "2027-03-11"));
        service.reserve(booking("C5", "clash", "2027-03-13", "2027-03-20"));
        // Same days as C1 but another room, so it is stored.
        service.reserve(booking("C6", "other", "2027-03-10", "2027-03-12"));

        List<Booking> booked = service.getRoomsBooked();
        assertEquals("[C1, C5]", bookingIdsOf("clash", booked).toString());
        assertEquals("[C6]", bookingIdsOf("other", booked).toString());
    }
}
