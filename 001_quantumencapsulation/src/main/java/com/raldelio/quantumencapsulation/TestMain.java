/*
 * Downloads a fixed remote file into players_test.csv in the working directory, replacing any
 * existing file.
 */
package com.raldelio.quantumencapsulation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

class TestMain {
    public static void main(String[] args) throws IOException {
        URL url = new URL("https://drive.google.com/uc?export=download&id=FILE_ID");

        // The try-with-resources block closes the stream even if the copy fails.
        try (InputStream in = url.openStream()) {
            Files.copy(in, Paths.get("players_test.csv"), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
