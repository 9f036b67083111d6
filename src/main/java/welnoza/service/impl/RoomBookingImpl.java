/*
 * Keeps room bookings in the database through two ORMLite DAOs, one for rooms and one for
 * bookings, both built in the constructor from the shared connection source. Each method catches
 * SQLException, logs it through the inherited static err, and answers with an empty list or null
 * instead of throwing. Availability is worked out in memory against all bookings, while reserve
 * asks the database for bookings that overlap the requested span before saving. Unreserve reads
 * the stored booking, finds its room, then deletes the booking and returns that room.
 */
package welnoza.service.impl;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import welnoza.dao.OrmLiteManager;
import welnoza.model.Booking;
import welnoza.model.Room;
import welnoza.service.RoomBookingService;

import org.apache.log4j.Logger;

public class RoomBookingImpl
         extends BaseServiceImpl
         implements RoomBookingService {

// statics
    static {
        // The logger field lives in BaseServiceImpl, so this assignment sets the one logger that
        // the static dbg and err helpers use for every subclass.
        logger = Logger.getLogger(RoomBookingImpl.class);
    }

// work variables
    private Dao<Room, Integer> roomDao;
    private Dao<Booking, Integer> bookingDao;

// constructor
    /**
     * Default constructor.
     * 
     */
    public RoomBookingImpl() {
        super();

        // Each DAO is created in its own try, so a failure on rooms still lets the booking DAO be
        // built; a DAO that fails is logged and left null.
        try {
            this.roomDao = DaoManager.createDao(OrmLiteManager.getConnectionSource(), Room.class);
        } catch (SQLException e) {
            err("Failure to create Room Dao.", e);
        }
        try {
            this.bookingDao = DaoManager.createDao(OrmLiteManager.getConnectionSource(), Booking.class);
        } catch (SQLException e) {
            err("Failure to create Booking Dao.", e);
        }
    }

// methods
    /* (non-Javadoc)
     * @see welnoza.service.RoomBookingService#getRoomsBooked()
     */
    @Override
    public List<Booking> getRoomsBooked() {
        List<Booking> roomsBooked = new LinkedList<Booking>();
        List<Booking> bookings;

        try {
            bookings = this.bookingDao.queryForAll();
            dbg("Total booking:" + bookings.size());
            if (bookings.isEmpty()) {
                return roomsBooked;
            }
        } catch (SQLException e) {
            err("Failure to check if a room is booked.", e);
            return roomsBooked;
        }

        // When there are bookings, the DAO's own list is returned rather than the empty list made
        // above.
        roomsBooked = bookings;
        dbg("Total booked room:" + roomsBooked.size());

        return roomsBooked;
    }

    /* (non-Javadoc)
     * @see welnoza.service.RoomBookingService#getRoomsAvailable()
     */
    @Override
    public List<Room> getRoomsAvailable() {
        List<Room> roomsAvail = new LinkedList<Room>();
        List<Room> rooms;

        try {
            rooms = this.roomDao.queryForAll();
            dbg("Total room:" + rooms.size());
            if (rooms.isEmpty()) {
                return roomsAvail;
            }
        } catch (SQLException e) {
            err("Failure to check if a room is booked.", e);
            return roomsAvail;
        }

        try {
            List<Booking> bookings = this.bookingDao.queryForAll();
            dbg("Total booking:" + bookings.size());
            if (bookings.isEmpty()) {
                return rooms;
            }

            // A room counts as booked if any booking carries its id, compared without case and
            // without regard to time; with rooms A1 and B2 and one booking for a1, only B2 is
            // returned.
            for (Room room : rooms) {
                String roomId = room.getRoomId();
                boolean isBooked = false;
                for (Booking booking : bookings) {
                    if (booking.getRoomId().equalsIgnoreCase(roomId)) {
                        isBooked = true;
                        break;
                    }
                }
                if (!isBooked) {
                    roomsAvail.add(room);
                }
            }
        } catch (SQLException e) {
            err("Failure to check if a room is booked.", e);
            return roomsAvail;
        }

        dbg("Total available room:" + roomsAvail.size());

        return roomsAvail;
    }

    /* (non-Javadoc)
     * @see welnoza.service.RoomBookingService#reserve(welnoza.model.Booking)
     */
    @Override
    public Booking reserve(Booking booking) {
        // find count of bookings overlapping the requested period
        String roomId = booking.getRoomId();
        long count = 0;
        QueryBuilder<Booking, Integer> qry = this.bookingDao.queryBuilder();
        try {
            // Two spans overlap when the stored start is at or before the new end and the stored
            // end is at or after the new start, so a stored day 3 to 5 clashes with a request for
            // day 5 to 7, while day 6 to 7 does not.
            qry.where()
               .eq("RoomId", roomId)
               .and()
               .le("StartTime", booking.getEndTime())
               .and()
               .ge("EndTime", booking.getStartTime());

            qry.setCountOf(true);
            count = this.bookingDao.countOf(qry.prepare());
        } catch (SQLException e) {
            err("Failure to check if a room is booked.", e);
            return null;
        }

        // check booking count. if more than 0, room already been booked
        booking.setRoomId(roomId);
        // A clash returns the caller's booking unsaved, with the comment set for the caller to
        // report.
        if (count > 0) {
            booking.setComments("Room already been booked.");
            return booking;
        }

        // save booking
        try {
            dbg("create a new booking:" + booking.getBookingId());
            // createIfNotExists saves the booking unless a row with the same id field is already
            // stored, and returns the stored object either way.
            return this.bookingDao.createIfNotExists(booking);
        } catch (SQLException e) {
            err("Failure to save new booking.", e);
            return null;
        }
    }

    /* (non-Javadoc)
     * @see welnoza.service.RoomBookingService#unreserve(welnoza.model.Booking)
     */
    @Override
    public Room unreserve(Booking booking) {
        QueryBuilder<Booking, Integer> qry1 = this.bookingDao.queryBuilder();
        try {
            qry1.where().eq("BookingId", booking.getBookingId());
            List<Booking> bookings = this.bookingDao.query(qry1.prepare());
            if (bookings.isEmpty()) {
                return null;
            }

            // The stored row replaces the argument, so the room id used below comes from the
            // database, and the caller need only set the booking id.
            booking = bookings.get(0);
        } catch (SQLException e) {
            err("Failure to check if there is a booking.", e);
            return null;
        }
        String roomId = booking.getRoomId();

        Room room = null;
        QueryBuilder<Room, Integer> qry2 = this.roomDao.queryBuilder();
        try {
            qry2.where().eq("RoomId", roomId);
            List<Room> rooms = this.roomDao.query(qry2.prepare());
            if (rooms.isEmpty()) {
                return null;
            }
            room = rooms.get(0);
        } catch (SQLException e) {
            // On a query error the booking is kept, as when no room is found.
            err("Failure to find room information.", e);
            return null;
        }

        DeleteBuilder<Booking, Integer> delete = this.bookingDao.deleteBuilder();
        try {
            delete.where().eq("BookingId", booking.getBookingId());
            long cnt = this.bookingDao.delete(delete.prepare());
            if (cnt > 0) {
                dbg("removed the existing booking:" + booking.getBookingId());
            }
            // The room is returned whether or not a row was deleted; cnt only decides the debug
            // line.
            return room;
        } catch (SQLException e) {
            err("Failure to unreserve booking.", e);
            return null;
        }
    }
}
