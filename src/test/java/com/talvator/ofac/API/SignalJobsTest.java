/*
 * Sends the SideApi requests that validate expressions or tell the server to change or reload its
 * state, each after a login. Unloading and the list-set update broadcast work on the same server
 * state. Whatever is unloaded stays out of scan results until a broadcast for list set 1 loads it
 * back.
 */
package com.talvator.ofac.API;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SignalJobsTest extends StandInTest {
    @Test
    void validateFilterAndPrefilterSyntax() {
        SideApi api = login("alice", "s3cret");
        ValidateFilterSyntaxRequest request = new ValidateFilterSyntaxRequest();
        ValidateFilterSyntaxResponse response = new ValidateFilterSyntaxResponse();
        // The parenthesis inside the quoted string must not count toward balancing. The returned
        // expression keeps that literal unchanged.
        request.setExpression("(AMOUNT > 1000) AND (NAME = 'Smith (Jr')");
        assertEquals(0, api.SoValidateFilterSyntax(request, response), api.getLastErrorText());
        assertEquals("SUCCESS", response.getStatus());
        assertTrue(response.getExpression().contains("NAME = 'Smith (Jr'"), response.getExpression());

        // A missing closing parenthesis and a missing opening one are each rejected with -105.
        request.setExpression("(AMOUNT > 1000");
        assertEquals(-105, api.SoValidateFilterSyntax(request, response));
        request.setExpression("AMOUNT > 1000)");
        assertEquals(-105, api.SoValidateFilterSyntax(request, response));
        // Prefilter checking rejects an unclosed double quote with -105 and accepts the expression
        // once the quote is closed.
        request.setExpression("CURRENCY = \"EUR");
        assertEquals(-105, api.SoValidatePrefilterSyntax(request, response));
        request.setExpression("CURRENCY = \"EUR\"");
        assertEquals(0, api.SoValidatePrefilterSyntax(request, response));
    }

    @Test
    void unloadedEntityIsFoundAgainAfterListSetUpdate() {
        SideApi api = login("alice", "s3cret");
        UnLoadListRequest unload = new UnLoadListRequest();
        unload.setEntityId("1001");
        // Unloading entity 1001 removes it from scans, and unloading it a second time returns
        // -104.
        assertEquals(0, api.SoUnLoadList(unload, new UnLoadListResponse()));
        assertEquals(0, scan(api, scanRequest("Viktor Ostrenko")).getViolationCount());
        assertEquals(-104, api.SoUnLoadList(unload, new UnLoadListResponse()));

        ListSetUpdatedRequest updated = new ListSetUpdatedRequest();
        updated.setListSetId("1");
        // Broadcasting an update of list set 1 brings the unloaded entity back into scans.
        assertEquals(0, api.SoBroadCastListSetUpdated(updated, new ListSetUpdatedResponse()));
        assertEquals(1, scan(api, scanRequest("Viktor Ostrenko")).getViolationCount());

        unload = new UnLoadListRequest();
        // Unloading by list id works the same way for the name held in list 2, and the same
        // broadcast restores it. An unknown list set returns -104.
        unload.setBlackListId("2");
        assertEquals(0, api.SoUnLoadList(unload, new UnLoadListResponse()));
        assertEquals(0, scan(api, scanRequest("Olga Ostrenko")).getViolationCount());
        assertEquals(-104, api.SoUnLoadList(unload, new UnLoadListResponse()));
        assertEquals(0, api.SoBroadCastListSetUpdated(updated, new ListSetUpdatedResponse()));
        assertEquals(1, scan(api, scanRequest("Olga Ostrenko")).getViolationCount());
        updated.setListSetId("99");
        assertEquals(-104, api.SoBroadCastListSetUpdated(updated, new ListSetUpdatedResponse()));
    }

    @Test
    void autoBlockListVersions() {
        // Two list versions are sent in one request and acknowledged with a single status.
        ListUpdateRequest request = new ListUpdateRequest();
        request.addListVersion("17");
        request.addListVersion("18");
        ListUpdateResponse response = new ListUpdateResponse();
        assertEquals(0, login("alice", "s3cret").SoUpdateList(request, response));
        assertEquals("SUCCESS", response.getStatus());
    }

    @Test
    void configurationSignalsAreAcknowledgedAfterLogin() {
        SideApi api = login("bob", "b0b-pass");
        // Each signal needs only a logged-in session. A connection without a login gets -101.
        assertEquals(0, api.SoBroadCastSwiftCongigUpdated(new SwiftConfigUpdatedRequest(), new SwiftConfigUpdatedResponse()));
        assertEquals(0, api.SoReload4eyesConfig());
        assertEquals(0, api.soReloadReplayConfig());
        assertEquals(0, api.SoReloadExactMatchConfig());
        assertEquals(0, api.SoRefreshMailTemplates());

        SideApi anonymous = new SideApi();
        anonymous.SoConnect(HOST, server.getPort());
        assertEquals(-101, anonymous.SoRefreshMailTemplates());
    }

    @Test
    void transliterateANonLatinName() {
        SideApi api = login("alice", "s3cret");
        TransliterationRequest request = new TransliterationRequest();
        request.setTransliterationText("Виктор Остренко");
        request.setTransliterationPathId(1);
        TransliterationResponse response = new TransliterationResponse();
        assertEquals(0, api.SoTranslitlate(request, response), api.getLastErrorText());
        // The result comes wrapped in a TRANSLITERATION_RESULT tag, so ExtractXMLTag takes out the
        // text, searching from index 0.
        assertEquals("Viktor Ostrenko", SideApi.ExtractXMLTag("<TRANSLITERATION_RESULT>", response.getTransliterationResult(), 0));

        // Path 9 is not known to the server and returns -104.
        request.setTransliterationPathId(9);
        assertEquals(-104, api.SoTranslitlate(request, response));
    }
}
