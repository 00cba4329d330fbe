/*
 * Reads and writes whole text files as lists of lines, catching and printing I/O errors instead of
 * passing them to the caller.
 */
package net.talvezo.aw.watchface.a.a.a;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextFileIo {
    public TextFileIo() {
    }

    /**
     * Returns lines without their terminators; a missing file or a read error yields the lines
     * collected so far, possibly an empty list.
     */
    public List readLines(String filePath) {
        BufferedReader reader = null;
        FileReader source = null;
        List lines = new ArrayList();

        try {
            File file = new File(filePath);
            source = new FileReader(file);
            reader = new BufferedReader(source);

            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the FileReader, so the second close below
            // repeats a close that has already happened.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ;
                }
            }

            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    ;
                }
            }

        }

        return lines;
    }

    /**
     * With append false the file is truncated first, so an empty list leaves an empty file; each
     * line is followed by the platform line separator and flushed at once.
     */
    public void writeLines(String filePath, List lines, boolean append) {
        BufferedWriter writer = null;
        FileWriter destination = null;

        try {
            File file = new File(filePath);
            destination = new FileWriter(file, append);
            writer = new BufferedWriter(destination);

            Iterator iterator = lines.iterator();

            while (iterator.hasNext()) {
                String line = (String) iterator.next();
                writer.write(line);
                writer.newLine();
                writer.flush();
            }
        } catch (FileNotFoundException e) {
            // Errors are printed and dropped, so the caller gets no sign that the write failed or
            // stopped partway.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    ;
                }
            }

            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException e) {
                    ;
                }
            }

        }

    }

    /**
     * Returns false for a directory at that path as well as for a missing path.
     */
    public boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }
}
