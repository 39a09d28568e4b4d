/*
 * Checks the desktop path of WebAPI, where no server has registered an implementation. Without
 * one, isBrowser is false, the window and scene lookups throw RuntimeExceptions with fixed
 * messages, and the node lookup never calls its consumer.
 */
package com.dalnodor.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.fail;

import javafx.application.Platform;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * On the desktop no server has registered an implementation.
 */
class DesktopWebAPITest {

    @BeforeAll
    static void startToolkit() {
        Platform.startup(() -> {});
    }

    @Test
    void desktopIsNoBrowserAndHasNoWebAPI() {
        assertFalse(WebAPI.isBrowser());
        // The expected message names the missing implementation, so the lookup fails on that
        // before it looks at the null window.
        RuntimeException e = assertThrows(RuntimeException.class, () -> WebAPI.getWebAPI((Window) null));
        assertEquals("createWebAPI is not implemented on this Platform!", e.getMessage());
    }

    @Test
    void sceneInNoWindowHasNoWebAPI() {
        Scene scene = new Scene(new Group());
        RuntimeException e = assertThrows(RuntimeException.class, () -> WebAPI.getWebAPI(scene));
        // A scene that was never put in a window fails on its null window first.
        assertEquals("getWebAPI: The window of the provided scene is null!", e.getMessage());
    }

    @Test
    void nodeConsumerIsNotCalledOnDesktop() {
        // The test fails only if the consumer is called; nothing is returned or thrown.
        WebAPI.getWebAPI(new Group(), webAPI -> fail("called on the desktop"));
    }
}
