/*
 * Adds, lists, finds and deletes rooms through one ORMLite room DAO built in the constructor.
 * Query failures are logged through the inherited static err and turned into an empty list or
 * null, so callers get the same empty answer for an error as for no rooms; delete instead returns
 * a status text. The location list is derived from all rooms rather than read from a table of its
 * own.
 */
package welnoza.service.impl;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import welnoza.dao.OrmLiteManager;
import welnoza.model.Room;
import welnoza.service.RoomLocatorService;

import org.apache.log4j.Logger;

/**
 * Service Implementation of RoomLocatorService.
 * 
 */
public class RoomLocatorImpl
         extends BaseServiceImpl
         implements RoomLocatorService {

    static {
        logger = Logger.getLogger(RoomLocatorImpl.class);
    }

// work variables
    private Dao<Room, Integer> roomDao;

// constructor
    /**
     * Default constructor.
     * 
     */
    public RoomLocatorImpl() {
        super();

        try {
            // If the DAO cannot be created, the error is logged and roomDao stays null.
            this.roomDao = DaoManager.createDao(OrmLiteManager.getConnectionSource(), Room.class);
        } catch (SQLException e) {
            err("Failure to create Room Dao.", e);
        }
    }

// methods
    /* (non-Javadoc)
     * @see welnoza.service.RoomLocatorService#findRoomIn(java.lang.String)
     */
    @Override
    public List<Room> findRoomIn(String location) {
        // A null location returns an empty list without touching the database.
        if (location == null) {
            return new LinkedList<Room>();
        }

        QueryBuilder<Room, Integer> statementBuilder = this.roomDao.queryBuilder();
        try {
            // Matches rooms whose Location column equals the given text.
            statementBuilder.where().eq("Location", location);
            List<Room> rooms = this.roomDao.query(statementBuilder.prepare());
            dbg("findRoomIn(" + location + "):rooms.size:" + rooms.size());
            return rooms;
        } catch (SQLException e) {
            err("Failure to read", e);
        }

        return new LinkedList<Room>();
    }

    /* (non-Javadoc)
     * @see welnoza.service.RoomLocatorService#getAllLocations()
     */
    @Override
    public List<String> getAllLocations() {
        List<Room> rooms = getAllRooms();
        if (rooms.size() < 1) {
            return new LinkedList<String>();
        }

        // The set removes duplicates, so rooms in X, X and Y give the two locations X and Y, in
        // the set's iteration order rather than the rooms' order.
        HashSet<String> set = new HashSet<String>();
        for (Room room : rooms) {
            set.add(room.getLocation());
        }

        List<String> locations = new LinkedList<String>();
        for (String location : set) {
            locations.add(location);
        }
        dbg("getAllLocations:locations.size:" + locations.size());

        return locations;
    }

    /* (non-Javadoc)
     * @see welnoza.service.RoomLocatorService#getAllRooms()
     */
    @Override
    public List<Room> getAllRooms() {
        try {
            List<Room> rooms = this.roomDao.queryForAll();
            dbg("getAllRooms:rooms.size:" + rooms.size());
            return rooms;
        } catch (SQLException e) {
            err("Failure to read", e);
        }

        return new LinkedList<Room>();
    }

    /* (non-Javadoc)
     * @see welnoza.service.RoomLocatorService#add(welnoza.model.Room)
     */
    @Override
    public Room add(Room room) {
        try {
            // createIfNotExists returns the already stored row when one with the same id exists,
            // so the result may differ from the room passed in.
            room = this.roomDao.createIfNotExists(room);
            dbg("added new Room:" + room.toString());
            return room;
        } catch (SQLException e) {
            err("Failure to read", e);
        }
        return null;
    }

    /* (non-Javadoc)
     * @see welnoza.service.RoomLocatorService#delete(welnoza.model.Room)
     */
    @Override
    public String delete(Room room) {
        DeleteBuilder<Room, Integer> delete = this.roomDao.deleteBuilder();
        try {
            // Every row with this room id is removed. One or more removed rows give OK, none gives
            // an error text, and a database error gives the text built by err with the exception
            // included.
            delete.where().eq("RoomId", room.getRoomId());
            long cnt = this.roomDao.delete(delete.prepare());
            if (cnt > 0) {
                dbg("deleted old Room:" + room.toString());
                return "OK";
            }
            return "ERROR!!! Failure to remove room:" + room.toString();
        } catch (SQLException e) {
            return err("Failure to delete" + room.toString(), e);
        }
    }
}
