/*
 * Drives the deployed application over real HTTP on localhost:8080, covering the echo ping and
 * dump services, the room locator, room booking and the secured ping behind basic login. Each test
 * sends its requests through call, whose Accept header picks JSON or XML output, and checks each
 * answer by searching the body text for expected fragments. Rooms and bookings stored by one
 * request live in the running server, so later requests in the same test read them back.
 */
package welnoza.jaxrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.Base64;

import org.junit.Test;

/**
 * Each REST job over HTTP, against the application that the jetty-maven-plugin deploys from
 * web.xml as mvn jetty:run does.
 */
public class ServiceIT {
    private static final String BASE = "http://localhost:8080";
    private static final String JSON = "application/json";
    private static final String XML = "application/xml";

    private final HttpClient client = HttpClient.newHttpClient();

    private HttpResponse<String> call(String method, String path, String accept, String json,
            String... headers) throws Exception {
        // A request without a JSON body is sent with an empty body.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(BASE + path))
                .header("Accept", accept)
                .method(method, json == null ? BodyPublishers.noBody() : BodyPublishers.ofString(json));
        // Content-Type is set only when there is a body to describe.
        if (json != null) request.header("Content-Type", JSON);
        // Extra headers come as name, value pairs, such as Authorization followed by its value.
        if (headers.length > 0) request.headers(headers);
        return client.send(request.build(), BodyHandlers.ofString());
    }

    private String get(String path, String accept) throws Exception {
        HttpResponse<String> response = call("GET", path, accept, null);
        // Using the body as the assertion message shows the server's answer whenever the status is
        // not 200.
        assertEquals(response.body(), 200, response.statusCode());
        return response.body();
    }

    private static String basic(String credentials) {
        // getBytes uses the platform default charset, which is enough for the plain ASCII
        // credentials used here.
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes());
    }

    @Test
    public void pingAnswersServerTimeAndRequestFields() throws Exception {
        String json = get("/echo/ping/ann", JSON);
        assertTrue(json, json.contains("Ping service server time now:"));
        assertTrue(json, json.contains("\"requestMethod\":\"GET\"") && json.contains("\"headerAccept\":\"application/json\""));
        assertTrue(json, json.contains("\"serverInfo\":\"") && json.contains("\"clientInfo\":\""));
        // The same ping answers in XML here, chosen only by the Accept header.
        String xml = get("/echo/ping/ann", XML);
        assertTrue(xml, xml.contains("<EchoDTO>") && xml.contains("<requestMethod>GET</requestMethod>"));
    }

    @Test
    public void dumpListsHeadersPathAndQuery() throws Exception {
        String json = get("/echo/dump?x=1&y=2", JSON);
        assertTrue(json, json.contains("HTTP Headers are as below:") && json.contains("Accept:application/json"));
        assertTrue(json, json.contains("\"uriRawPath\":\"/echo/dump\"") && json.contains("\"requestMethod\":\"GET\""));
        // The raw query keeps its ampersand, so x=1&y=2 comes back unchanged.
        assertTrue(json, json.contains("\"uriRawQuery\":\"x=1&y=2\""));
        assertTrue(get("/echo/dump", XML).contains("<uriRawPath>/echo/dump</uriRawPath>"));
    }

    @Test
    public void locatorStoresListsAndDeletesRooms() throws Exception {
        String added = call("POST", "/locator/rooms", JSON, "{\"roomId\":\"L1\",\"location\":\"Paris\"}").body();
        assertTrue(added, added.contains("\"roomId\":\"L1\"") && added.contains("\"respondStatus\":\"status:ok\""));
        // The Accept header is XML while the body is still JSON; only the stored room matters, so
        // the answer is not read.
        call("POST", "/locator/rooms", XML, "{\"roomId\":\"L2\",\"location\":\"Rome\"}");
        call("POST", "/locator/rooms", JSON, "{\"roomId\":\"L3\",\"location\":\"Paris\"}");

        String all = get("/locator/rooms", JSON);
        assertTrue(all, all.contains("\"L1\"") && all.contains("\"L2\"") && all.contains("\"L3\""));
        String paris = get("/locator/rooms/Paris", XML);
        assertTrue(paris, paris.contains("<roomId>L1</roomId>") && paris.contains("<roomId>L3</roomId>"));
        // L2 is in Rome, so filtering by Paris must leave it out.
        assertFalse(paris, paris.contains("L2"));
        String locations = get("/locator/locations", JSON);
        assertTrue(locations, locations.startsWith("[") && locations.contains("\"Rome\""));
        // Two rooms are in Paris, yet equal first and last positions mean the name appears at most
        // once, so locations are listed without duplicates.
        assertEquals(locations, locations.indexOf("\"Paris\""), locations.lastIndexOf("\"Paris\""));

        assertEquals("OK", call("DELETE", "/locator/rooms/L1", JSON, null).body());
        // A second delete of the same room yields an error text instead of OK.
        String again = call("DELETE", "/locator/rooms/L1", JSON, null).body();
        assertTrue(again, again.startsWith("ERROR!!! Failure to remove room:"));
    }

    @Test
    public void bookingReservesListsAndUnreserves() throws Exception {
        call("POST", "/locator/rooms", JSON, "{\"roomId\":\"R2\",\"location\":\"London\"}");
        call("POST", "/booking/rooms", JSON, "{\"bookingId\":\"B1\",\"roomId\":\"R2\",\"bookedBy\":\"ann\","
                + "\"startTime\":\"2027-01-10\",\"endTime\":\"2027-01-12\"}");
        String booked = get("/booking/rooms/booked", JSON);
        assertTrue(booked, booked.contains("\"bookingId\":\"B1\",\"roomId\":\"R2\",\"bookedBy\":\"ann\","
                + "\"startTime\":\"2027-01-10\",\"endTime\":\"2027-01-12\""));
        // While B1 holds R2, the available list must not name it.
        assertFalse(get("/booking/rooms/available", JSON).contains("\"R2\""));

        // the last day of B1 is taken too; a time that is no plain day books nothing either
        String clash = call("POST", "/booking/rooms", JSON, "{\"bookingId\":\"B2\",\"roomId\":\"R2\",\"bookedBy\":\"bob\","
                + "\"startTime\":\"2027-01-12\",\"endTime\":\"2027-01-14\"}").body();
        // B2 starts on 2027-01-12, which is B1's last day, so the inclusive bounds make it clash.
        assertTrue(clash, clash.contains("\"respondStatus\":\"status:error\",\"respondMessage\":\"Room already been booked.\""));
        for (String times : new String[] { "\"12/01/2027\",\"endTime\":\"2027-01-14\"", "\"2027-01-20\",\"endTime\":\"21/01/2027\"" }) {
            HttpResponse<String> refused = call("POST", "/booking/rooms", JSON,
                    "{\"bookingId\":\"B3\",\"roomId\":\"R3\",\"startTime\":" + times + "}");
            // A bad date in either field still answers 200; the failure is reported only in the
            // body.
            assertEquals(refused.body(), 200, refused.statusCode());
            assertTrue(refused.body(), refused.body().contains("\"respondMessage\":\"Failure to parse"));
        }
        String booked2 = get("/booking/rooms/booked", XML);
        // Neither the clashing booking nor the unparsable ones were stored.
        assertFalse(booked2, booked2.contains("B2") || booked2.contains("B3"));

        String room = call("DELETE", "/booking/rooms/B1", JSON, null).body();
        // Removing a booking answers with its room, which then shows as available again.
        assertTrue(room, room.contains("\"roomId\":\"R2\""));
        assertTrue(get("/booking/rooms/available", XML).contains("<roomId>R2</roomId>"));
        HttpResponse<String> again = call("DELETE", "/booking/rooms/B1", JSON, null);
        assertEquals(200, again.statusCode());
        // Removing an already removed booking keeps status 200 and marks the error in the
        // respondStatus field.
        assertTrue(again.body(), again.body().contains("\"respondStatus\":\"status:error\""));
    }

    @Test
    public void securedPingNeedsBasicLogin() throws Exception {
        // Both missing credentials and a wrong password are refused with 401.
        assertEquals(401, call("GET", "/secured/echo/ping/ann", JSON, null).statusCode());
        assertEquals(401, call("GET", "/secured/echo/ping/ann", JSON, null,
                "Authorization", basic("guest:wrong")).statusCode());

        String json = call("GET", "/secured/echo/ping/ann", JSON, null, "Authorization", basic("guest:guest")).body();
        // With guest:guest the answer names the BASIC scheme and the guest principal, once in the
        // message text and again as separate fields.
        assertTrue(json, json.contains("Authentication Scheme:BASIC") && json.contains("User Principal:guest"));
        assertTrue(json, json.contains("\"authenticationScheme\":\"BASIC\"") && json.contains("\"principalName\":\"guest\""));
        String xml = call("GET", "/secured/echo/ping/ann", XML, null, "Authorization", basic("guest:guest")).body();
        assertTrue(xml, xml.contains("<authenticationScheme>BASIC</authenticationScheme>")
                && xml.contains("<principalName>guest</principalName>"));
    }
}
