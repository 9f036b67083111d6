package welnoza.dao;

import com.j256.ormlite.jdbc.JdbcPooledConnectionSource;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ResourceBundle;

import welnoza.model.Booking;
import welnoza.model.Room;

import org.apache.log4j.Logger;

/**
 * ormLite connection source demo.
 */
public class OrmLiteManager {
	
    private static Logger logger = Logger.getLogger(OrmLiteManager.class);
    
    /**
     * Static so every caller shares one pool; reset to null by destroyed() so a later
     * getConnectionSource() builds a new one.
     */
    private static ConnectionSource connectionSource = null;
    
    static {
        // Runs once at class load, so the pool and tables exist before any DAO asks for them.
        if (connectionSource == null) {
            initialize();
        }
    }
    
    public static void initialize() {
        // Guard makes repeated calls a no-op; the null check is not synchronized, so concurrent
        // first calls may each build a pool.
        if (connectionSource != null) return;
        initConnection();
        // A pool that could not be made leaves the source null: no tables, no hook, and the next
        // getConnectionSource() tries again.
        if (connectionSource == null) return;
        initTables();
        // Closes the pool when the JVM exits; each successful initialize() after a destroyed()
        // registers another hook.
        Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    destroyed();
                }
            });
    }
        
    public static void initTables() {
        // Tables are created in this order; a failure for one is logged and the next is still
        // tried.
        Class models[] ={ Booking.class, Room.class };
        for (Class model : models) {
            try {
                // createTable fails if the table already exists, which is logged, not rethrown.
                TableUtils.createTable(connectionSource, model);
            } catch (SQLException ex) {
                logger.error("Failure to create Table:"+model.getName(), ex);
            }
        }
    }
    
    public static ConnectionSource getConnectionSource() {
        // If initConnection failed, connectionSource stays null and every call retries the full
        // setup.
        if (connectionSource == null) {
            initialize();
        }
        return connectionSource;
    }
    
    public static void destroyed() {
        if (connectionSource == null) return;
        // Setting null afterwards lets initialize() run again.
        if (connectionSource.isOpen()) connectionSource.closeQuietly();
        connectionSource = null;
    }
    
    public static void initConnection() {
        ResourceBundle bundle = ResourceBundle.getBundle("OrmLiteManager");
        try {
            String jdbcurl = bundle.getString("jdbc.url");
            // An empty value falls back to an in-memory H2 database, kept for the life of the JVM
            // even when the pool closes every connection; a missing key throws
            // MissingResourceException instead.
            if (jdbcurl.isEmpty()) jdbcurl = "jdbc:h2:mem:welnoza;DB_CLOSE_DELAY=-1";
            String jdbclogin = bundle.getString("jdbc.login");
            if (jdbclogin.isEmpty()) jdbclogin = "SA";
            String jdbcpassword = bundle.getString("jdbc.password");
            if (jdbcpassword.isEmpty()) jdbcpassword = "";
            
            JdbcPooledConnectionSource pooledSource = new JdbcPooledConnectionSource(jdbcurl, jdbclogin, jdbcpassword);
            /** in milli-seconds */
            pooledSource.setMaxConnectionAgeMillis(300000L);
            // Idle connections are checked every 60000 ms, i.e. once a minute, and retired after
            // 300000 ms, i.e. five minutes.
            pooledSource.setCheckConnectionsEveryMillis(60000L);
            // Each borrowed connection is tested first, so a dropped database link is caught
            // before use.
            pooledSource.setTestBeforeGet(true);
            
            connectionSource = pooledSource;
            
        } catch (SQLException | IllegalArgumentException ex) {
            // A missing driver or a URL of no known database type leaves connectionSource null,
            // and initialize() then stops before initTables.
            logger.error("Failure to obtain a connection source:", ex);
        }
    }
}
