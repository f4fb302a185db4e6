/*
 * Writes login files with LoginWriter and reads them back with LoginLoader. It checks that the
 * stored fields round-trip, that a host restriction is matched against this machine, and that a
 * missing file is refused with -1.
 */
package com.talvator.ofac.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoginFileTest {
    @TempDir
    Path dir;

    @Test
    void secureLoginFileReadsBackWhatWasWritten() {
        String file = dir.resolve("login.dat").toString();
        // No host is given here and zone 7 is stored. The second write below overwrites the same
        // file with non-ASCII credentials and no zone, and these must also read back unchanged.
        assertTrue(LoginWriter.CreateLoginFile(file, "alice", "s3cret", "Batch", null, "7", null, true));

        LoginLoader loader = new LoginLoader();
        assertEquals(0, loader.Load(file));
        assertEquals("alice", loader.getUser());
        assertEquals("s3cret", loader.getPassword());
        assertEquals("Batch", loader.getApplication());
        assertEquals("7", loader.getZoneID());

        assertTrue(LoginWriter.CreateLoginFile(file, "José", "pässwört", "Batch", null, null, null, true));
        assertEquals(0, loader.Load(file));
        assertEquals("José", loader.getUser());
        assertEquals("pässwört", loader.getPassword());
    }

    @Test
    void hostListMatchesWholeNamesWithWildcardsAndMissingFileIsRefused() throws Exception {
        String file = dir.resolve("login.dat").toString();
        // A host list naming only an unknown host makes Load refuse the file with -3.
        LoginWriter.CreateLoginFile(file, "alice", "s3cret", "Batch", "NO-SUCH-HOST-XYZ", null, null, true);
        assertEquals(-3, new LoginLoader().Load(file));
        String host = InetAddress.getLocalHost().getHostName();
        // The real host name with its last character dropped must not match, so host names are
        // compared whole and not as prefixes.
        LoginWriter.CreateLoginFile(file, "alice", "s3cret", "Batch", host.substring(0, host.length() - 1), null, null, true);
        assertEquals(-3, new LoginLoader().Load(file), "a part of this host's name is not this host");
        String ip = InetAddress.getLocalHost().getHostAddress();
        String wildcard = ip.substring(0, ip.indexOf('.')) + "*" + ip.substring(ip.lastIndexOf('.') + 1);
        LoginWriter.CreateLoginFile(file, "alice", "s3cret", "Batch", wildcard, null, null, true);
        assertEquals(0, new LoginLoader().Load(file), "a wildcard inside the address matches this host");
        assertEquals(-1, new LoginLoader().Load(new File(dir.toFile(), "none.dat").getPath()));
    }
}
