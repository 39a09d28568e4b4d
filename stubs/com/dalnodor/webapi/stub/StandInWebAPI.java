/*
 * Stand-in for the server that streams the app to browsers (the "jpro server"), which is not part of this project.
 * It knows the browser URL and makes file upload nodes; everything else is the server's own work, and throws.
 */
package com.dalnodor.webapi.stub;

import com.dalnodor.webapi.HTMLView;
import com.dalnodor.webapi.InstanceCloseListener;
import com.dalnodor.webapi.InstanceInfo;
import com.dalnodor.webapi.JSVariable;
import com.dalnodor.webapi.ScriptResultListener;
import com.dalnodor.webapi.WebAPI;
import com.dalnodor.webapi.WebCallback;
import com.dalnodor.webapi.js.JS;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.collections.ObservableMap;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;
import javafx.stage.Window;

public class StandInWebAPI extends WebAPI {

    private final String browserURL;

    public StandInWebAPI(String browserURL) {
        this.browserURL = browserURL;
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("The stand-in server does not do this!");
    }

    @Override
    public InstanceInfo getInstanceInfo() {
        throw unsupported();
    }

    /**
     * The URL that the server was started with.
     */
    @Override
    public String getBrowserURL() {
        return browserURL;
    }

    @Override
    public void setCookie(String name, String value) {
        throw unsupported();
    }

    @Override
    public void deleteCookie(String name) {
        throw unsupported();
    }

    @Override
    public ObservableMap<String, String> getCookies() {
        throw unsupported();
    }

    @Override
    public Map<String, String> getWebsocketCookies() {
        throw unsupported();
    }

    @Override
    public boolean isMobile() {
        throw unsupported();
    }

    @Override
    public String getLanguage() {
        throw unsupported();
    }

    @Override
    public List<String> getLanguages() {
        throw unsupported();
    }

    @Override
    public String getPlatformOld() {
        throw unsupported();
    }

    @Override
    public String getPlatform() {
        throw unsupported();
    }

    @Override
    public Locale getLocale() {
        throw unsupported();
    }

    @Override
    public TimeZone getTimeZone() {
        throw unsupported();
    }

    @Override
    public Map<String, List<String>> getHeaders() {
        throw unsupported();
    }

    @Override
    public Rectangle2D getBrowserSize() {
        throw unsupported();
    }

    @Override
    public ReadOnlyBooleanProperty darkMode() {
        throw unsupported();
    }

    @Override
    public boolean isDarkMode() {
        throw unsupported();
    }

    @Override
    public ReadOnlyDoubleProperty devicePixelRatio() {
        throw unsupported();
    }

    @Override
    public double getDevicePixelRatio() {
        throw unsupported();
    }

    @Override
    public String getInstanceID() {
        throw unsupported();
    }

    @Override
    public String getServer() {
        throw unsupported();
    }

    @Override
    public void addInstanceCloseListener(InstanceCloseListener listener) {
        throw unsupported();
    }

    @Override
    public void removeInstanceCloseListener(InstanceCloseListener listener) {
        throw unsupported();
    }

    @Override
    public void loadJSFile(URL url) {
        throw unsupported();
    }

    @Override
    public void loadCSSFile(URL url) {
        throw unsupported();
    }

    @Override
    public JS js() {
        throw unsupported();
    }

    @Override
    public void executeScript(String jsScript) {
        throw unsupported();
    }

    @Override
    public String executeScriptWithReturn(String jsScript) {
        throw unsupported();
    }

    @Override
    public String createUniqueJSName() {
        throw unsupported();
    }

    @Override
    public String createUniqueJSName(String prefix) {
        throw unsupported();
    }

    @Override
    public JSVariable executeScriptWithVariable(String jsScript) {
        throw unsupported();
    }

    @Override
    public void executeScriptWithListener(String jsScript, ScriptResultListener callback) {
        throw unsupported();
    }

    @Override
    public CompletableFuture<String> executeScriptWithFuture(String jsScript) {
        throw unsupported();
    }

    @Override
    public String createPublicFile(URL uri) {
        throw unsupported();
    }

    @Override
    public void downloadURL(URL url) {
        throw unsupported();
    }

    @Override
    public void downloadURL(URL url, Runnable callback) {
        throw unsupported();
    }

    @Override
    public void downloadResource(String file) {
        throw unsupported();
    }

    @Override
    public void downloadResource(String file, Runnable callback) {
        throw unsupported();
    }

    @Override
    public void openLocalURL(URL url) {
        throw unsupported();
    }

    @Override
    public void openLocalResource(String file) {
        throw unsupported();
    }

    @Override
    public void registerValue(String identifier, Node object) {
        throw unsupported();
    }

    @Override
    public void registerValue(String identifier, String html) {
        throw unsupported();
    }

    @Override
    public JSVariable getElement(Node node) {
        throw unsupported();
    }

    @Override
    public JSVariable getHTMLViewElement(HTMLView node) {
        throw unsupported();
    }

    @Override
    public JSVariable wrapNode(String typeHint, Node node) {
        throw unsupported();
    }

    @Override
    public void loadNode(Node htmlElement) {
        throw unsupported();
    }

    @Override
    public void registerJavaFunction(String name, WebCallback callback) {
        throw unsupported();
    }

    @Override
    public JSVariable registerJavaFunction(WebCallback callback) {
        throw unsupported();
    }

    @Override
    public JSVariable registerJavaFunctionWithVariable(Consumer<JSVariable> callback) {
        throw unsupported();
    }

    @Override
    public CompletableFuture<JSVariable> executeJSAsync(String javaScript) {
        throw unsupported();
    }

    @Override
    public JSVariable executeJSAsyncPromise(String javaScript) {
        throw unsupported();
    }

    @Override
    public void layoutRoot(Scene scene) {
        throw unsupported();
    }

    @Override
    public void requestLayout(Scene scene) {
        throw unsupported();
    }

    @Override
    public void openURL(String url) {
        throw unsupported();
    }

    @Override
    public String registerWindow(Window window) {
        throw unsupported();
    }

    @Override
    public void openURLAsTab(String url) {
        throw unsupported();
    }

    @Override
    public void openURLAsPopup(String url) {
        throw unsupported();
    }

    @Override
    public void openStageAsPopup(Stage newStage) {
        throw unsupported();
    }

    @Override
    public void openStageAsTab(Stage newStage) {
        throw unsupported();
    }

    @Override
    public void openStageAsTab(Stage newStage, String showHint) {
        throw unsupported();
    }

    @Override
    public void runAfterUpdate(Runnable callback) {
        throw unsupported();
    }

    /**
     * The node argument is ignored here: the new uploader is not tied to that node, so clicks or
     * drops on it select nothing, unlike the server, whose uploader works on the node it is given.
     */
    @Override
    public WebAPI.MultiFileUploader makeMultiFileUploadNode(Node node) {
        return new StandInFileUploader();
    }

    @Override
    public WebAPI.FileUploader makeFileUploadNode(Node node) {
        return new StandInFileUploader();
    }

    @Override
    public WebAPI.JSFile createJSFile(String filename, String blobURL, long size) {
        throw unsupported();
    }

    @Override
    public void setLossless(Image image, boolean value) {
        throw unsupported();
    }

    @Override
    public void setMainStage(Stage stage) {
        throw unsupported();
    }

    @Override
    public void closeInstance() {
        throw unsupported();
    }
}
