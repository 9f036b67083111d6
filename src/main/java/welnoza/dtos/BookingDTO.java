/*
 * Carries one booking in and out of the web services as JAXB-bound fields, with both days held as
 * yyyy-MM-dd text. The Booking constructor fills every field from a stored row and then sets the
 * ok status, while the empty constructor leaves all fields null for binding to fill.
 */
package welnoza.dtos;

import java.text.SimpleDateFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import welnoza.model.Booking;

/**
 * POJO BookingDTO; the times are days as "yyyy-MM-dd" text.
 */
@XmlRootElement(name = "BookingDTO")
@XmlAccessorType(XmlAccessType.FIELD)
public class BookingDTO extends DataTransferObject {
    /**
     * Declaration order is the order the HTTP test expects in the JSON output: bookingId, roomId,
     * bookedBy, startTime, endTime.
     */
    private String bookingId;
    private String roomId;
    private String bookedBy;
    private String startTime;
    private String endTime;

    public BookingDTO() {}

    /**
     * Takes a stored booking, whose times are set, and formats them in the form reserve parses.
     */
    public BookingDTO(Booking booking) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state; it
        // uses the default time zone, so a Date at local midnight of 10 January 2027 becomes
        // 2027-01-10.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        this.bookingId = booking.getBookingId();
        this.roomId = booking.getRoomId();
        this.bookedBy = booking.getBookedBy();
        this.startTime = df.format(booking.getStartTime());
        this.endTime = df.format(booking.getEndTime());
        prepOk();
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBookedBy() {
        return bookedBy;
    }

    public void setBookedBy(String bookedBy) {
        this.bookedBy = bookedBy;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public DataTransferObject getChildDTO() {
        return this;
    }
}
