/*
 * Loads the properties file quantum_config.config from the working directory and fills in defaults
 * for the port and max-save-time keys. init must run before either getter, since config stays null
 * until then, and Engine reads getMaxSaveTime as soon as that class is initialized.
 */
package com.raldelio.quantumencapsulation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class Config {
    static Properties config;

    public static void init() {
        File file = new File("quantum_config.config");
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }

        config = new Properties();

        try {
            try (FileInputStream in = new FileInputStream(file)) {
                config.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Defaults fill only keys the file lacks, so values read from the file win.
        config.putIfAbsent("port", "7555");
        config.putIfAbsent("max-save-time", "5000");
    }

    public static int getPort() {
        String raw = (String) config.get("port");
        // A value that is not a number makes parseInt throw NumberFormatException.
        return Integer.parseInt(raw);
    }

    public static void save() {
        try {
            config.store(new FileWriter(new File("quantum_config.config")), "comments");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getMaxSaveTime() {
        String raw = (String) config.get("max-save-time");
        return Integer.parseInt(raw);
    }
}
