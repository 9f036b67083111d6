/*
 * Gives REST resources short logging helpers that all write through the Logger each subclass
 * returns from logger().
 */
package welnoza.jaxrs;

import org.apache.log4j.Logger;

/**
 * base impl of RESTful service.
 */
public abstract class BaseRESTfulService {
    
    protected abstract Logger logger();
    
    protected void info(String msg){ logger().info(msg);}
    protected void dbg (String msg){ logger().debug(msg);}
    protected void warn(String msg){ logger().warn(msg);}        
    protected void err(String msg, Throwable t){ logger().error(msg,t);}
}
