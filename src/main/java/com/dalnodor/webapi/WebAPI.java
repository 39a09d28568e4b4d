package com.dalnodor.webapi;

import com.dalnodor.webapi.annotation.Experimental;
import com.dalnodor.webapi.js.JS;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.SelectionMode;
import javafx.scene.image.Image;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Entry point to the browser side of the application. The instance methods are abstract and
 * platform specific. The static methods delegate to whatever setWebAPIImpl registered.
 */
public abstract class WebAPI {

    /**
     * All three start empty, so before setWebAPIImpl runs, isBrowser() is false, getWebAPI(Node,
     * ...) does nothing and the static delegates below throw NullPointerException.
     */
    private static Class<?> webAPIImplClass = null;
    /**
     * No-op default so that calling getWebAPI(Node, consumer) on desktop is harmless: the consumer
     * is simply never called.
     */
    private static BiConsumer<Node, WebAPIConsumer> getWebAPIImpl = (node, consumer) -> {};
    private static WebAPIStatic webAPIStaticImpl = null;

    /**
     * True only once setWebAPIImpl has stored a non-null class.
     */
    public static boolean isBrowser() {
        return webAPIImplClass != null;
    }

    /**
     * Throws instead of returning null, so callers that may run on desktop should check
     * isBrowser() first.
     */
    public static WebAPI getWebAPI(Window window) throws RuntimeException {
        if (!isBrowser()) {
            throw new RuntimeException("createWebAPI is not implemented on this Platform!");
        } else {

            try {
                // Looks up a public static getWebAPI(Window) on the registered class. The null
                // receiver passed to invoke relies on that method being static.
                Method method = webAPIImplClass.getMethod("getWebAPI", Window.class);
                return (WebAPI) method.invoke(null, window);
            } catch (ReflectiveOperationException e) {
                // Also catches InvocationTargetException, so an exception thrown inside the
                // platform's getWebAPI arrives here as the cause.
                throw new RuntimeException("Unable to create the WebAPI!", e);
            }
        }
    }

    public static WebAPI getWebAPI(Scene scene) throws RuntimeException {
        // A scene that is not yet attached to a window has no WebAPI. Failing here gives a clearer
        // message than the Window overload would.
        if (scene.getWindow() == null) {
            throw new RuntimeException("getWebAPI: The window of the provided scene is null!");
        }
        return getWebAPI(scene.getWindow());
    }

    /**
     * This is the preferred way to get a WebAPI instance. The WebAPI implementation will attach to an opened window.
     * The Stage is lazily opened, if it is not already opened.
     * <p>
     * This function can also be called on Desktop, in that case, nothing will happen!
     *
     * @param consumer is called after the stage is opened and the WebAPI is ready to use.
     *                 The caller should use Platform.runLater() to interact with the WebAPI object and JavaFX in the callback.
     */
    public static void getWebAPI(Node node, WebAPIConsumer consumer) {
        // Delegates to the registered callback. The consumer is called only if that callback calls
        // it.
        getWebAPIImpl.accept(node, consumer);
    }

    /**
     * jpro server interns function!
     */
    public static void setWebAPIImpl(Class<?> clazz, BiConsumer<Node, WebAPIConsumer> _getWebAPIImpl, WebAPIStatic staticImpl) {
        // Replaces all three hooks together. Passing a null class makes isBrowser() false again.
        webAPIImplClass = clazz;
        getWebAPIImpl = _getWebAPIImpl;
        webAPIStaticImpl = staticImpl;
    }

    public abstract InstanceInfo getInstanceInfo();

    /**
     * @deprecated Please use the {@link #getBrowserURL()} instead. <br>
     * This method returns the current url, not the HOST server!
     */
    @Deprecated
    public String getServerName() {
        // Same value as getBrowserURL(), not a host name.
        return getBrowserURL();
    }

    /**
     * The actual url of the browser, including query parameters.
     */
    public abstract String getBrowserURL();

    public abstract void setCookie(String name, String value);

    /**
     * This will delete the Cookie from this domain for this path!
     */
    public abstract void deleteCookie(String name);

    /**
     * recommended to treat the map as read only!
     * access to the map is not synchronized!
     */
    public abstract ObservableMap<String, String> getCookies();

    /**
     * Unmodifiable property! map cannot be changed!
     */
    public abstract Map<String, String> getWebsocketCookies();

    /**
     * Try to detect if we are on a Mobile OS.
     * @return true if mobile is recognized!
     */
    public abstract boolean isMobile();

    /**
     * @return language in format xx-XX (en-GB)
     */
    public abstract String getLanguage();

    public abstract List<String> getLanguages();

    /**
     * @deprecated In normal operations this function yields similar results to
     *         System.getProperty("os.name"), except on iPad
     * @return string with operating system information
     */
    public abstract String getPlatformOld();

    /**
     * get the platform an the users machine, e.g. "Windows", "Mac", "Linux", ...
     * @return string with operating system information
     */
    public abstract String getPlatform();

    public abstract Locale getLocale();

    public abstract TimeZone getTimeZone();

    public Map<String, String> getURLQueryParams() {
        String url = getBrowserURL();
        Map<String, String> result = new HashMap<>();
        URI uri = URI.create(url);

        // getQuery() is only the presence check. Splitting is done on getRawQuery() so that an
        // encoded %26 or %3D inside a value does not act as a separator.
        if (uri.getQuery() == null) {
            return result;
        }

        // split query string for &
        for (String param : uri.getRawQuery().split("&")) {
            if (param != null) {
                // for each key-value pair split on the first =
                String[] pair = param.split("=", 2);
                // A key without '=' maps to the empty string instead of being dropped.
                if (pair.length > 1) {
                    result.put(decodeQueryPart(pair[0]), decodeQueryPart(pair[1]));
                } else {
                    result.put(decodeQueryPart(pair[0]), "");
                }
            }
        }
        return result;
    }

    /**
     * decodes the percent escapes of a key or value of the raw query, a plus sign stays as it is
     */
    private static String decodeQueryPart(String part) {
        // URLDecoder turns '+' into a space. Escaping it to %2B first keeps it a literal plus.
        // Example: "a+b%20c" decodes to "a+b c". A malformed escape such as "%G1" throws
        // IllegalArgumentException.
        return URLDecoder.decode(part.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    public abstract Map<String, List<String>> getHeaders();

    public abstract Rectangle2D getBrowserSize();

    /**
     * @return Is the browser set to dark mode, e.g. system theme is dark
     */
    public abstract ReadOnlyBooleanProperty darkMode();

    /**
     * @return Is the browser set to dark mode, e.g. system theme is dark
     */
    public abstract boolean isDarkMode();

    public abstract ReadOnlyDoubleProperty devicePixelRatio();

    public abstract double getDevicePixelRatio();

    /**
     * Instance id. Is only used internally to connect correctly to the PROXY.
     * This is an UUID in jpro-server and the index of the webview in jpro-container.
     * Is usually not needed for an App Developer.
     */
    public abstract String getInstanceID();

    /**
     * The server base url, e.g. xyz.compute.amazon.com
     * @return The base server name
     */
    public abstract String getServer();

    public abstract void addInstanceCloseListener(InstanceCloseListener listener);

    public abstract void removeInstanceCloseListener(InstanceCloseListener listener);

    public abstract void loadJSFile(URL url);

    public abstract void loadCSSFile(URL url);

    /**
     * Access to the JavaScript evaluation interface.
     */
    public abstract JS js();

    /**
     * use the js() method instead!
     * @param jsScript e.g. "console.log('Hi')"
     */
    @Deprecated
    public abstract void executeScript(String jsScript);

    /**
     * execute and return a js script
     *
     * @param jsScript "return 1 + 2"
     */
    public abstract String executeScriptWithReturn(String jsScript);

    /**
     * creates a pseudo unique String which I can use to name my JS Objects.
     *
     * If this website has multiple instances open, the string stays unique.
     */
    public abstract String createUniqueJSName();

    /**
     * Returns a new, pseudo unique String which starts with the given prefix.
     *
     * @param prefix Must be a valid js prefix.
     * @return pseudo unique name
     */
    public abstract String createUniqueJSName(String prefix);

    /**
     * use js() method instead!
     */
    @Deprecated
    public abstract JSVariable executeScriptWithVariable(String jsScript);

    /**
     * use js() interface instead!
     * @deprecated
     */
    @Deprecated
    public abstract void executeScriptWithListener(String jsScript, ScriptResultListener callback);

    /**
     * use js() interface instead!
     * @deprecated
     */
    @Deprecated
    public abstract CompletableFuture<String> executeScriptWithFuture(String jsScript);

    /**
     * Creates a url which can be loaded by the JavaScript Code. this url must then be cleaned up!
     * JavaScript can create a File with a unique url.
     *
     * @param uri the file to create a File for / to read from
     * @return the public url, where this file can be accessed / downloaded by the webbrowser
     */
    public abstract String createPublicFile(URL uri);

    /**
     * Download a url (prompt download in the web browser)
     *
     * @param url to be downloaded
     */
    public abstract void downloadURL(java.net.URL url);

    public abstract void downloadURL(java.net.URL url, Runnable callback);

    /**
     * Download a Resource (prompt download in the web browser)
     *
     * @param file Path to a file, will search for the file in Resources
     */
    public abstract void downloadResource(String file);

    public abstract void downloadResource(String file, Runnable callback);

    /**
     * opens a local url in a new tab
     */
    public abstract void openLocalURL(java.net.URL url);

    /**
     *  opens a local resource in a new tab
     *  @param file path to File e.g. "pdf.pdf"
     */
    public abstract void openLocalResource(String file);

    /**
     * @param identifier is the name under which you can access this node via @identifier. Please make sure, that this is valid js!
     * @param object is any JavaFX Node
     *
     * this is @deprecated! use the getElement or getHTMLElement method!
     */
    @Deprecated
    public abstract void registerValue(String identifier, Node object);

    /**
     * @param identifier is the name under which you can access this node via @identifier. Please make sure, that this is valid js!
     * @param html is the html element
     *
     * this is @deprecated! Is not save, when called multiple times! Use the getElement or getHTMLElement method instead!
     */
    @Deprecated
    public abstract void registerValue(String identifier, String html);



    /**
     * @param node is any JavaFX Node for which the a HTMLElement is available in the dom
     *
     * will return the corresponding HTML Element, null, if there is no HTML element
     */
    public abstract JSVariable getElement(Node node);
    /**
     * @param node is any HTMLView node for which the a HTMLElement is available in the dom
     *
     * will return the corresponding HTML Element, null, if there is no HTML element
     */
    public abstract JSVariable getHTMLViewElement(HTMLView node);

    /**
     * Returns the corresponding element to a given JavaFX Node.
     * Will automatically try to get the correct html element.
     * Is a HTMLView => is a HTMLView
     *
     * Is SVG => Will wrap the given Node in a SVGNode
     *
     * Otherwise a DIVNode, which is wrapped around the node
     *
     * @param node the JavaFX Node to search the corresponding html element.
     * @return The corresponding element to the given JavaFX Node.
     */
    @Experimental
    public abstract JSVariable wrapNode(String typeHint, Node node);

    @Experimental
    public abstract void loadNode(Node htmlElement);


    /**
     * Register a Java Callback with a given name, which can be called from the browser!
     */
    public abstract void registerJavaFunction(String name, WebCallback callback);

    /**
     * Register a Java Callback with a given name, which can be called from the browser!
     *
     * This method makes is possible to register a function with a auto generated name!
     *
     * @return the function, on which the callback is registered
     */
    public abstract JSVariable registerJavaFunction(WebCallback callback);

    public abstract JSVariable registerJavaFunctionWithVariable(Consumer<JSVariable> callback);

    public abstract CompletableFuture<JSVariable> executeJSAsync(String javaScript);

    public abstract JSVariable executeJSAsyncPromise(String javaScript);

    /**
     * Trigger an layout calculation of all JavaFX UI components in the browser.
     * <br/><br/>
     * See {@link #requestLayout(Scene)} for details.
     */
    public abstract void layoutRoot(Scene scene);

    /**
     * Request layout update of all parents in the javafx tree.
     * <br/><br/>
     * All parent nodes (can be component, scene, or stage) will flag their layout as dirty, making sure next layout run per scene will properly update their layout.
     * <br/><br/>
     * Even though we flag all 3 parents as dirty, javafx will only update each scene, if it is dirty.
     * What happens in SceneNode (the root node in a scene) layout()
     * -> check if dirty,
     * -> if not, then check for any children marked dirty (using DirtyBits), if so, call further down the tree,
     * -> normal root component update.
     */
    @Deprecated
    public abstract void requestLayout(Scene scene);

    public abstract void openURL(String url);

    /**
     *
     * Register a window, to support openener and opened window.
     *
     * @return windowID, which identifies the window in the browser.
     */
    public abstract String registerWindow(Window window);

    /**
     * requires user interaction to work
     */
    public abstract void openURLAsTab(String url);

    public abstract void openURLAsPopup(String url);

    /**
     * @throws IllegalStateException when called outside of the UI thread
     */
    public abstract void openStageAsPopup(Stage newStage) throws IllegalStateException;

    /**
     * @throws IllegalStateException when called outside of the UI thread
     */
    public abstract void openStageAsTab(Stage newStage) throws IllegalStateException;

    /**
     * @throws IllegalStateException when called outside of the UI thread
     */
    public abstract void openStageAsTab(Stage newStage, String showHint) throws IllegalStateException;

    /**
     * The callback will be called, after the current event queue is closed, and the changes are already applied to the browser!
     * You can modify JavaFX nodes and the DOM (only the cookie api) inside a function given to this method and it's guaranteed
     * to prevent having a mismatch in 'pixel/pt' size of items, in case it was dependent on width/height/opacity/etc of nodes
     * modified in the current event.
     * <p></p>
     * <strong>CAUTION: this is not a recursive call! Whatever nodes you modify or JS code you invoke in the callback
     * will not trigger an update immediately, and will be postponed to the next event queue.</strong>
     * <p></p>
     * The callback is only guaranteed to run once!
     *
     * @param callback Function to be run after the changes are applied to the browser
     */
    public abstract void runAfterUpdate(Runnable callback);

    public abstract MultiFileUploader makeMultiFileUploadNode(Node node);

    public abstract FileUploader makeFileUploadNode(Node node);

    public abstract JSFile createJSFile(String filename, String blobURL, long size);

    /**
     * Sets the image rendering mode for the given image.<br>
     * If set on an image that is currently visible, its repaint is triggered.
     * @param image The image for which the image rendering mode will be changed.
     * @param value Whether images should be rendered using 'pixelated image-rendering'.
     */
    public abstract void setLossless(Image image, boolean value);

    /**
     * Receives the name of the file the user picked in a SingleFileUploader.
     */
    @FunctionalInterface
    public interface FileSelectedListener {
        void handle(String selectedFileName);
    }

    /**
     * Common settings for upload nodes: whether clicking or dropping selects files, which
     * extensions are offered, and single versus multiple selection. The default getters and
     * setters only forward to the properties.
     */
    public interface FileSelector {
        BooleanProperty selectFileOnDropProperty();

        ReadOnlyBooleanProperty fileDragOverProperty();

        ObservableList<String> getFilesDragOverTypes();

        BooleanProperty selectFileOnClickProperty();

        /**
         * Reads the current drag-over state, which the uploader updates while files are dragged
         * over the node.
         */
        default boolean getFileDragOver() {
            return fileDragOverProperty().getValue();
        }

        default void setSelectFileOnClick(Boolean val) {
            selectFileOnClickProperty().setValue(val);
        }

        default boolean getSelectFileOnClick() {
            return selectFileOnClickProperty().getValue();
        }

        default void setSelectFileOnDrop(Boolean val) {
            selectFileOnDropProperty().setValue(val);
        }

        default boolean getSelectFileOnDrop() {
            return selectFileOnDropProperty().getValue();
        }

        ObservableList<String> supportedExtensions();

        ObjectProperty<SelectionMode> selectionModeProperty();

        default SelectionMode getSelectionMode() {
            return selectionModeProperty().getValue();
        }

        default void setSelectionMode(SelectionMode mode) {
            selectionModeProperty().setValue(mode);
        }
    }

    /**
     * Upload flow for one file: selecting a file fills selectedFile, size and jsFile. uploadFile()
     * transfers it, progressProperty follows the transfer, and uploadedFileProperty holds the
     * resulting local File.
     */
    public interface SingleFileUploader extends FileSelector {
        ReadOnlyStringProperty selectedFileProperty();

        ReadOnlyIntegerProperty selectedFileSizeProperty();

        ReadOnlyDoubleProperty progressProperty();

        ReadOnlyObjectProperty<JSFile> jsFileProperty();

        void uploadFile();

        ReadOnlyObjectProperty<File> uploadedFileProperty();

        ObjectProperty<FileSelectedListener> onFileSelectedProperty();

        /**
         * When set, objectURLProperty is expected to hold a browser object URL for the selected
         * file.
         */
        BooleanProperty shouldCreateObjectURLProperty();

        ObjectProperty<JSVariable> objectURLProperty();

        default File getUploadedFile() {
            return uploadedFileProperty().getValue();
        }

        default String getSelectedFile() {
            return selectedFileProperty().getValue();
        }

        /**
         * Size is exposed as an int here, while JSFile.getFileSize() returns a long.
         */
        default int getSelectedFileSize() {
            return selectedFileSizeProperty().getValue();
        }

        default double getProgress() {
            return progressProperty().getValue();
        }

        default JSFile getJSFile() {
            return jsFileProperty().getValue();
        }

        default FileSelectedListener getOnFileSelected() {
            return onFileSelectedProperty().getValue();
        }

        default void setOnFileSelected(FileSelectedListener onFileSelected) {
            onFileSelectedProperty().setValue(onFileSelected);
        }
    }

    /**
     * Multi-selection counterpart: instead of a single selected file, the listener receives the
     * whole list of JSFile objects picked at once.
     */
    public interface MultiFileUploader extends FileSelector {
        ObjectProperty<Consumer<List<JSFile>>> onFilesSelectedProperty();

        default void setOnFilesSelected(Consumer<List<JSFile>> onFilesSelected) {
            onFilesSelectedProperty().setValue(onFilesSelected);
        }
    }

    /**
     * Concrete return type of makeFileUploadNode. It adds nothing to SingleFileUploader.
     */
    public abstract static class FileUploader implements SingleFileUploader {

    }

    /**
     * One file selected in the browser. Each file is uploaded separately through uploadFile(),
     * with its own progress and resulting File.
     */
    public interface JSFile {
        String getFilename();

        long getFileSize();

        JSVariable getObjectURL();

        ReadOnlyDoubleProperty progressProperty();

        ReadOnlyObjectProperty<File> uploadedFileProperty();

        default double getProgress() {
            return progressProperty().getValue();
        }

        default File getUploadedFile() {
            return uploadedFileProperty().getValue();
        }

        void uploadFile();

        /**
         * Future form of uploadedFileProperty, for code that prefers to chain on completion.
         */
        CompletableFuture<File> getUploadedFileFuture();
    }

    /**
     * Platform hooks that need no WebAPI instance. Registered through setWebAPIImpl and used by
     * the static methods below.
     */
    public interface WebAPIStatic {
        FileUploader makeFileUploadNodeStatic(Node node);

        MultiFileUploader makeMultiFileUploadNodeStatic(Node node);

        void setLosslessStatic(Image image, boolean value);

        Image createVirtualImage(String url, int width, int height);

        /**
         * jproServerAsProxy presumably controls whether the image is fetched through the server
         * instead of directly by the browser.
         */
        Image createVirtualImage(String url, int width, int height, boolean jproServerAsProxy);

        ServerInfo getServerInfo();
    }

    /**
     * Requires setWebAPIImpl to have run with a non-null static implementation, otherwise
     * NullPointerException. The same holds for the other static delegates.
     */
    public static FileUploader makeFileUploadNodeStatic(Node node) {
        return WebAPI.webAPIStaticImpl.makeFileUploadNodeStatic(node);
    }

    public static MultiFileUploader makeMultiFileUploadNodeStatic(Node node) {
        return WebAPI.webAPIStaticImpl.makeMultiFileUploadNodeStatic(node);
    }

    public static void setLosslessStatic(Image image, boolean value) {
        WebAPI.webAPIStaticImpl.setLosslessStatic(image, value);
    }

    public static Image createVirtualImage(String url, int width, int height) {
        return WebAPI.webAPIStaticImpl.createVirtualImage(url, width, height);
    }

    public static Image createVirtualImage(String url, int width, int height, boolean jproServerAsProxy) {
        return WebAPI.webAPIStaticImpl.createVirtualImage(url, width, height, jproServerAsProxy);
    }

    /**
     * This method can be called on the stage used in the JavaFX main method to make the WebAPI available
     * without calls to getWebAPI. If this is done, static methods in the WebAPI become available. (But
     * require this call to be functional beforehand)
     *
     * @param stage the main stage of the JavaFX application
     */
    public abstract void setMainStage(Stage stage);

    /**
     * This method will close the instance of the application. Browser tab will open a DEPRECATED Stage.
     */
    public abstract void closeInstance();

    /**
     * Replacement for environment variables!
     */
    public static ServerInfo getServerInfo() {
        // Same precondition as the other static delegates: throws NullPointerException when no
        // static implementation is registered, for example on desktop.
        return webAPIStaticImpl.getServerInfo();
    }

}
