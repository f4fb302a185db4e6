package com.talvator.ofac.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoginFileTest {
    @TempDir
    Path dir;

    @Test
    void secureLoginFileReadsBackWhatWasWritten() {
        String file = dir.resolve("login.dat").toString();
        assertTrue(LoginWriter.CreateLoginFile(file, "alice", "s3cret", "Batch", null, "7", null, true));

        LoginLoader loader = new LoginLoader();
        assertEquals(0, loader.Load(file));
        assertEquals("alice", loader.getUser());
        assertEquals("s3cret", loader.getPassword());
        assertEquals("Batch", loader.getApplication());
        assertEquals("7", loader.getZoneID());
    }

    @Test
    void hostListWithoutThisMachineAndMissingFileAreRefused() {
        String file = dir.resolve("login.dat").toString();
        LoginWriter.CreateLoginFile(file, "alice", "s3cret", "Batch", "NO-SUCH-HOST-XYZ", null, null, true);
        assertEquals(-3, new LoginLoader().Load(file));
        assertEquals(-1, new LoginLoader().Load(new File(dir.toFile(), "none.dat").getPath()));
    }
}
