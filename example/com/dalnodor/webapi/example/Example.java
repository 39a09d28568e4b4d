package com.dalnodor.webapi.example;

import com.dalnodor.webapi.WebAPI;

import java.util.Map;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

/**
 * Shows in a label, and prints, the query parameters of the browser URL, when it runs on the server.
 * On the desktop, the label says so.
 */
public class Example extends Application {

    @Override
    public void start(Stage stage) {
        Label label = new Label();
        // No server has registered a WebAPI on the desktop. The label therefore gets its text
        // here, because the consumer variant below is never called there.
        if (!WebAPI.isBrowser()) {
            label.setText("Running on the desktop, there is no browser URL.");
        } else {
            WebAPI.getWebAPI(label, webAPI -> {
                Map<String, String> params = webAPI.getURLQueryParams();
                System.out.println("Query parameters: " + params);
                // runLater keeps the label change on the JavaFX application thread, whichever
                // thread runs the consumer.
                Platform.runLater(() -> label.setText("Query parameters: " + params));
            });
        }
        stage.setScene(new Scene(new StackPane(label), 400, 200));
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
