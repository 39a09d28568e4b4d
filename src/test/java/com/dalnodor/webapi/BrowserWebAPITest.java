package com.dalnodor.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalnodor.webapi.stub.StandInServer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.image.Image;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The library's browser side, with the stand-in as the server.
 */
class BrowserWebAPITest {

    private static final String URL = "http://localhost:8080/app?user=ada&lang=en";

    private static Stage stage;

    @BeforeAll
    static void showStage() throws Exception {
        // Platform.startup may run only once per JVM, and the toolkit must be running before the
        // runLater below can create the Stage.
        Platform.startup(() -> {});
        // Registration has to come before any WebAPI lookup, or WebAPI.isBrowser and getWebAPI
        // would take the desktop path.
        StandInServer.start(URL);
        CompletableFuture<Stage> shown = new CompletableFuture<>();
        Platform.runLater(() -> {
            Stage s = new Stage();
            s.setScene(new Scene(new Group(new Label("app"))));
            s.show();
            shown.complete(s);
        });
        // Waits up to five seconds for the FX thread to build and show the stage; a timeout throws
        // and fails the setup.
        stage = shown.get(5, TimeUnit.SECONDS);
    }

    @Test
    void serverWebAPIIsFoundForWindowSceneAndNode() throws Exception {
        assertTrue(WebAPI.isBrowser());
        WebAPI webAPI = WebAPI.getWebAPI(stage.getScene());
        assertEquals(URL, webAPI.getBrowserURL());
        assertSame(webAPI, WebAPI.getWebAPI(stage));

        CompletableFuture<WebAPI> consumed = new CompletableFuture<>();
        // The node form hands the WebAPI to the consumer later through Platform.runLater, so the
        // future carries it back to the test thread.
        WebAPI.getWebAPI(stage.getScene().getRoot(), consumed::complete);
        assertSame(webAPI, consumed.get(5, TimeUnit.SECONDS));
    }

    @Test
    void queryParamsAreSplitFromTheBrowserURL() {
        assertEquals(Map.of("user", "ada", "lang", "en"), queryParams(URL));
        // The tests expect a key without '=' to map to "" (debug), and a URL without '?' to give
        // an empty map.
        assertEquals(Map.of("debug", "", "page", "2"), queryParams("http://localhost/?debug&page=2"));
        assertEquals(Map.of(), queryParams("http://localhost/app"));
        // The tests expect the split at the first '=' only, so the value "YWI=" keeps its '='; %26
        // and %3D decode to '&' and '=', while '+' stays '+'.
        assertEquals(Map.of("token", "YWI=", "q", "a&b=c+d"), queryParams("http://localhost/?token=YWI=&q=a%26b%3Dc+d"));
    }

    private static Map<String, String> queryParams(String browserURL) {
        StandInServer.start(browserURL);
        return WebAPI.getWebAPI(stage).getURLQueryParams();
    }

    @Test
    void staticServicesReachTheServer() {
        WebAPI.FileUploader uploader = WebAPI.makeFileUploadNodeStatic(new Label());
        uploader.setSelectionMode(SelectionMode.MULTIPLE);
        uploader.setSelectFileOnClick(true);
        assertEquals(SelectionMode.MULTIPLE, uploader.getSelectionMode());
        assertTrue(uploader.selectFileOnClickProperty().get());

        WebAPI.MultiFileUploader multi = WebAPI.makeMultiFileUploadNodeStatic(new Label());
        Consumer<List<WebAPI.JSFile>> onFilesSelected = files -> {};
        multi.setOnFilesSelected(onFilesSelected);
        assertSame(onFilesSelected, multi.onFilesSelectedProperty().get());

        Image image = WebAPI.createVirtualImage("http://localhost/image.png", 30, 20);
        assertEquals(30, image.getWidth());
        assertEquals(20, image.getHeight());
        assertNotNull(WebAPI.getServerInfo());
    }
}
