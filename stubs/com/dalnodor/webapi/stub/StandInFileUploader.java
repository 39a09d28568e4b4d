/*
 * Stand-in for the server that streams the app to browsers (the "jpro server"), which is not part of this project.
 * Its file uploader holds plain JavaFX properties; an upload needs a browser.
 */
package com.dalnodor.webapi.stub;

import com.dalnodor.webapi.JSVariable;
import com.dalnodor.webapi.WebAPI;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.SelectionMode;

public class StandInFileUploader extends WebAPI.FileUploader implements WebAPI.MultiFileUploader {

    private final BooleanProperty selectFileOnDrop = new SimpleBooleanProperty();
    private final BooleanProperty fileDragOver = new SimpleBooleanProperty();
    private final ObservableList<String> filesDragOverTypes = FXCollections.observableArrayList();
    private final BooleanProperty selectFileOnClick = new SimpleBooleanProperty();
    private final ObservableList<String> supportedExtensions = FXCollections.observableArrayList();
    private final ObjectProperty<SelectionMode> selectionMode = new SimpleObjectProperty<>();
    /**
     * Nothing in this stub ever sets the read-only properties (fileDragOver, selectedFile,
     * selectedFileSize, progress, jsFile, uploadedFile), so they keep their defaults of false,
     * null, 0 and 0.0, whereas an uploader in a browser fills them from the user's file choice and
     * the upload.
     */
    private final SimpleStringProperty selectedFile = new SimpleStringProperty();
    private final SimpleIntegerProperty selectedFileSize = new SimpleIntegerProperty();
    private final SimpleDoubleProperty progress = new SimpleDoubleProperty();
    private final ObjectProperty<WebAPI.JSFile> jsFile = new SimpleObjectProperty<>();
    private final ObjectProperty<File> uploadedFile = new SimpleObjectProperty<>();
    private final ObjectProperty<WebAPI.FileSelectedListener> onFileSelected = new SimpleObjectProperty<>();
    private final BooleanProperty shouldCreateObjectURL = new SimpleBooleanProperty();
    private final ObjectProperty<JSVariable> objectURL = new SimpleObjectProperty<>();
    private final ObjectProperty<Consumer<List<WebAPI.JSFile>>> onFilesSelected = new SimpleObjectProperty<>();

    @Override
    public BooleanProperty selectFileOnDropProperty() {
        return selectFileOnDrop;
    }

    @Override
    public ReadOnlyBooleanProperty fileDragOverProperty() {
        return fileDragOver;
    }

    @Override
    public ObservableList<String> getFilesDragOverTypes() {
        return filesDragOverTypes;
    }

    @Override
    public BooleanProperty selectFileOnClickProperty() {
        return selectFileOnClick;
    }

    @Override
    public ObservableList<String> supportedExtensions() {
        return supportedExtensions;
    }

    @Override
    public ObjectProperty<SelectionMode> selectionModeProperty() {
        return selectionMode;
    }

    @Override
    public ReadOnlyStringProperty selectedFileProperty() {
        return selectedFile;
    }

    @Override
    public ReadOnlyIntegerProperty selectedFileSizeProperty() {
        return selectedFileSize;
    }

    @Override
    public ReadOnlyDoubleProperty progressProperty() {
        return progress;
    }

    @Override
    public ReadOnlyObjectProperty<WebAPI.JSFile> jsFileProperty() {
        return jsFile;
    }

    /**
     * An upload needs a browser!
     */
    @Override
    public void uploadFile() {
        throw new UnsupportedOperationException("An upload needs a browser!");
    }

    @Override
    public ReadOnlyObjectProperty<File> uploadedFileProperty() {
        return uploadedFile;
    }

    @Override
    public ObjectProperty<WebAPI.FileSelectedListener> onFileSelectedProperty() {
        return onFileSelected;
    }

    @Override
    public BooleanProperty shouldCreateObjectURLProperty() {
        return shouldCreateObjectURL;
    }

    @Override
    public ObjectProperty<JSVariable> objectURLProperty() {
        return objectURL;
    }

    @Override
    public ObjectProperty<Consumer<List<WebAPI.JSFile>>> onFilesSelectedProperty() {
        return onFilesSelected;
    }
}
