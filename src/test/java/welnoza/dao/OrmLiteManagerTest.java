package welnoza.dao;

import static org.junit.Assert.assertTrue;

import java.util.List;

import welnoza.model.Room;
import welnoza.service.impl.RoomLocatorImpl;

import org.junit.Test;

public class OrmLiteManagerTest {

    @Test
    public void storedRoomsOutliveThePoolOfConnections() {
        Room room = new Room();
        room.setRoomId("kept");
        room.setLocation("Oslo");
        new RoomLocatorImpl().add(room);

        OrmLiteManager.destroyed();

        List<Room> rooms = new RoomLocatorImpl().findRoomIn("Oslo");
        assertTrue(rooms.size() == 1 && rooms.get(0).getRoomId().equals("kept"));
    }
}
