package welnoza.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Room table; the services query it by the columns RoomId and Location.
 */
@DatabaseTable
public class Room {
    /**
     * Generated key of the Dao&lt;Room, Integer&gt;; the room's own id is roomId.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * An id given by the client, apart from the generated key. No unique constraint is declared on
     * this column.
     */
    @DatabaseField(columnName = "RoomId")
    private String roomId;

    /**
     * Many rooms may share one location. A lookup by location returns all of them.
     */
    @DatabaseField(columnName = "Location")
    private String location;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The room id, as the locator writes it in its log and status texts.
     */
    @Override
    public String toString() {
        // Null when roomId was never set.
        return roomId;
    }
}
