/*
 * Checks OrmLiteManager from two sides. Rooms written through one RoomLocatorImpl must still be
 * found by another after OrmLiteManager.destroyed is called. A separately loaded copy of the
 * class, whose settings name an unusable JDBC URL, must still initialise and answer null from
 * getConnectionSource.
 */
package welnoza.dao;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;

import welnoza.model.Room;
import welnoza.service.impl.RoomLocatorImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OrmLiteManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storedRoomsOutliveThePoolOfConnections() {
        Room room = new Room();
        room.setRoomId("kept");
        room.setLocation("Oslo");
        new RoomLocatorImpl().add(room);

        // The read after this call must still see the room written before it.
        OrmLiteManager.destroyed();

        List<Room> rooms = new RoomLocatorImpl().findRoomIn("Oslo");
        assertTrue(rooms.size() == 1 && rooms.get(0).getRoomId().equals("kept"));
    }

    @Test
    public void aUrlThatGivesNoPoolLeavesTheClassLoadable() throws Exception {
        // a database whose driver is not on the class path, and a database type of no known name
        for (String url : new String[] { "jdbc:mysql://localhost/welnoza", "jdbc:nosuch:welnoza" }) {
            // Passing true initialises the class here, running its static setup against the test
            // settings; an exception there would surface as an error instead of the null being
            // checked.
            Class<?> manager = Class.forName(OrmLiteManager.class.getName(), true, loaderWith(url));
            assertNull(url, manager.getMethod("getConnectionSource").invoke(null));
        }
    }

    /**
     * A class loader with its own OrmLiteManager, which reads these settings in place of the
     * shipped OrmLiteManager.properties.
     */
    private ClassLoader loaderWith(String url) throws Exception {
        File dir = folder.newFolder();
        Files.write(new File(dir, "OrmLiteManager.properties").toPath(),
                ("jdbc.url=" + url + "\njdbc.login=\njdbc.password=\n").getBytes());
        URL classes = OrmLiteManager.class.getProtectionDomain().getCodeSource().getLocation();
        return new URLClassLoader(new URL[] { dir.toURI().toURL(), classes }, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only OrmLiteManager is defined anew by this loader, which gives it its own
                // static state; every other class comes from the parent as usual.
                return name.equals(OrmLiteManager.class.getName()) ? findClass(name) : super.loadClass(name, resolve);
            }

            @Override
            public URL getResource(String name) {
                // This loader's own URLs are searched first, the temporary folder before the
                // classes, so the written properties shadow the shipped file that the parent would
                // otherwise return.
                URL own = findResource(name);
                return own != null ? own : super.getResource(name);
            }
        };
    }
}
