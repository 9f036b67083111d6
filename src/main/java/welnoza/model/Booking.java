/*
 * Maps one reservation row through ORMLite: the booked room, the first and last day as Dates, who
 * booked it and free comments. BookingDTO carries every column except id and comments, and turns
 * the Dates into day text.
 */
package welnoza.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * Booking table; a booking holds the room RoomId from StartTime to EndTime, both days included.
 */
@DatabaseTable
public class Booking {
    /**
     * Generated key of the Dao&lt;Booking, Integer&gt;; the booking's own id is bookingId.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Explicit column names keep the table layout fixed even if a Java field is renamed.
     */
    @DatabaseField(columnName = "BookingId")
    private String bookingId;

    @DatabaseField(columnName = "RoomId")
    private String roomId;

    /**
     * The tests store days parsed from yyyy-MM-dd text, which gives local midnight, so a one-day
     * booking has equal start and end, as C4 in RoomBookingImplTest does.
     */
    @DatabaseField(columnName = "StartTime")
    private Date startTime;

    @DatabaseField(columnName = "EndTime")
    private Date endTime;

    @DatabaseField(columnName = "BookedBy")
    private String bookedBy;

    /**
     * Not copied into BookingDTO, so it never leaves the server through that DTO.
     */
    @DatabaseField(columnName = "Comments")
    private String comments;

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

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getBookedBy() {
        return bookedBy;
    }

    public void setBookedBy(String bookedBy) {
        this.bookedBy = bookedBy;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
