/*
 * Abstract base for response objects that carry a status string and a message, bound to XML field
 * by field and printed as JSON by toString. Subclasses supply getChildDTO. initAsERR sets the
 * error status and message on the object that call returns. initAsOK returns that object
 * untouched, and prepOk is the method that sets the ok status.
 */
package welnoza.dtos;

import com.google.gson.Gson;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * POJO as Data Transfer Object.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class DataTransferObject implements Serializable {
    /**
     * Status codes set by prepOk and initAsERR.
     */
    public static final String STATUS_OK = "status:ok";
    public static final String STATUS_ERR = "status:error";
    
    @XmlElement(required=true)
    private String respondStatus;
    
    @XmlElement(required=true)
    private String respondMessage;
        
    public String getRespondStatus() {
        return respondStatus;
    }

    public void setRespondStatus(String respondStatus) {
        this.respondStatus = respondStatus;
    }

    public String getRespondMessage() {
        return respondMessage;
    }

    public void setRespondMessage(String respondMessage) {
        this.respondMessage = respondMessage;
    }    
    
    public void prepOk() {
        this.respondStatus = STATUS_OK;
        // The message is set to an empty string, not left null, so an ok response still has a
        // message value.
        this.respondMessage = "";
    }
    
    public DataTransferObject initAsOK() {
        return getChildDTO();
    }
    
    public DataTransferObject initAsERR(String m) {
        DataTransferObject dto = getChildDTO();
        dto.setRespondStatus(STATUS_ERR);
        dto.setRespondMessage(m);
        return dto;
    }
        
    @Override
    public String toString() {
        // Gson reads the fields of the runtime class, so subclass fields appear in the JSON
        // alongside respondStatus and respondMessage.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
    
    /**
     * Both initAsOK and initAsERR return whatever this gives, whether that is this object or a new
     * one.
     */
    public abstract DataTransferObject getChildDTO();
}
