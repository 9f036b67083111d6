package welnoza.dtos;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import welnoza.model.Room;

/**
 * POJO RoomDTO.
 */
@XmlRootElement(name = "RoomDTO")
@XmlAccessorType(XmlAccessType.FIELD)
public class RoomDTO extends DataTransferObject {
    /**
     * Only these two fields are marshalled. There is no getter, so callers read the room back
     * through getModel.
     */
    private String roomId;
    private String location;

    /**
     * No-arg constructor is needed for JAXB unmarshalling.
     */
    public RoomDTO() {}

    /**
     * A null room, as the publishers pass on when no room was found or saved, gives a DTO marked
     * with the error status.
     */
    public RoomDTO(Room room) {
        if (room == null) {
            initAsERR("No room was found or saved.");
            // Returning here keeps prepOk below from replacing the error status.
            return;
        }
        this.roomId = room.getRoomId();
        this.location = room.getLocation();
        prepOk();
    }

    /**
     * A new Room holding this DTO's room id and location.
     */
    public Room getModel() {
        // The generated id is left at 0, so it counts as unset when the room is created.
        Room room = new Room();
        room.setRoomId(roomId);
        room.setLocation(location);
        return room;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public DataTransferObject getChildDTO() {
        return this;
    }
}
