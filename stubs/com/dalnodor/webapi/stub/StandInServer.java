/*
 * Stand-in for the server that streams the app to browsers (the "jpro server"), which is not part of this project.
 * It registers itself with WebAPI as that server does, so that the library's browser side can run on the desktop.
 */
package com.dalnodor.webapi.stub;

import com.dalnodor.webapi.ServerInfo;
import com.dalnodor.webapi.WebAPI;
import com.dalnodor.webapi.WebAPIConsumer;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.WritableImage;
import javafx.stage.Window;

public class StandInServer implements WebAPI.WebAPIStatic, ServerInfo {

    private static WebAPI webAPI;

    /**
     * @param args the application's class name and the browser URL
     */
    public static void main(String[] args) throws ClassNotFoundException {
        start(args[1]);
        Application.launch(Class.forName(args[0]).asSubclass(Application.class));
    }

    /**
     * Registers the stand-in as the server of an instance, which is opened with the given browser URL.
     */
    public static void start(String browserURL) {
        webAPI = new StandInWebAPI(browserURL);
        WebAPI.setWebAPIImpl(StandInServer.class, StandInServer::consumeLater, new StandInServer());
    }

    /**
     * Is found by WebAPI through reflection!
     */
    public static WebAPI getWebAPI(Window window) {
        return webAPI;
    }

    private static void consumeLater(Node node, WebAPIConsumer consumer) {
        Platform.runLater(() -> consumer.consume(webAPI));
    }

    @Override
    public WebAPI.FileUploader makeFileUploadNodeStatic(Node node) {
        return new StandInFileUploader();
    }

    @Override
    public WebAPI.MultiFileUploader makeMultiFileUploadNodeStatic(Node node) {
        return new StandInFileUploader();
    }

    /**
     * Does nothing, the rendering is the browser's.
     */
    @Override
    public void setLosslessStatic(Image image, boolean value) {
    }

    @Override
    public Image createVirtualImage(String url, int width, int height) {
        return new WritableImage(width, height);
    }

    @Override
    public Image createVirtualImage(String url, int width, int height, boolean jproServerAsProxy) {
        return new WritableImage(width, height);
    }

    @Override
    public ServerInfo getServerInfo() {
        return this;
    }
}
