/*
 * Checks LiveScoreUtils.getScoreChangeSummary, which compares a new poll with the previous one by
 * match id. It returns "goals,redCards" as counts of changes and stamps the scoring side and a
 * goal time on the new poll's entries. Matches are built with the helper match, which sets the
 * scores and a Cards JSON holding only red counts.
 */
package britenex.ydniu.matchLive;

import britenex.ydniu.common.LiveScoreUtils;
import britenex.ydniu.entity.LiveScoreInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The live-score poll's change count that picks the goal or red-card sound (MatchScheme) and marks the scorer. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreRulesTest {

    static LiveScoreInfo match(int id, int host, int guest, int hostRed, int guestRed) {
        LiveScoreInfo m = new LiveScoreInfo();
        m.setId(id);
        m.setScoreCurrentHostTeam(host);
        m.setScoreCurrentGuestTeam(guest);
        m.setCards("{\"Host\":{\"Red\":" + hostRed + "},\"Guest\":{\"Red\":" + guestRed + "}}");
        return m;
    }

    @Test
    public void goalsAndRedCardsAreCountedAgainstThePreviousPollAndTheScorerMarked() {
        LiveScoreInfo hostGoal = match(1, 2, 0, 0, 1);
        // The new poll comes first and the previous poll second, with the matches in a different
        // order, so the pairing must go by id. Match 1 goes from 1:0 to 2:0 and its guest reds go
        // from 0 to 1, giving one goal and one red card.
        String summary = LiveScoreUtils.getScoreChangeSummary(Arrays.asList(hostGoal, match(2, 0, 0, 0, 0)),
                Arrays.asList(match(2, 0, 0, 0, 0), match(1, 1, 0, 0, 0)));
        assertEquals("1,1", summary);
        // A host goal sets whoGoal to 1, and a guest goal sets it to 2.
        assertEquals(1, hostGoal.getWhoGoal());
        // The goal time is set later than now, presumably so the scorer mark stays visible for a
        // while.
        assertTrue(hostGoal.getGoalTime() > System.currentTimeMillis());

        LiveScoreInfo guestGoal = match(3, 0, 1, 0, 0);
        assertEquals("1,0", LiveScoreUtils.getScoreChangeSummary(Arrays.asList(guestGoal), Arrays.asList(match(3, 0, 0, 0, 0))));
        assertEquals(2, guestGoal.getWhoGoal());
        // Identical polls count no changes.
        assertEquals("0,0", LiveScoreUtils.getScoreChangeSummary(Arrays.asList(match(3, 0, 1, 0, 0)), Arrays.asList(match(3, 0, 1, 0, 0))));
    }

    @Test
    public void aGoalInOneMatchMarksNoOtherMatch() {
        LiveScoreInfo quiet = match(2, 0, 0, 0, 0);
        assertEquals("1,0", LiveScoreUtils.getScoreChangeSummary(Arrays.asList(match(1, 1, 0, 0, 0), quiet),
                Arrays.asList(match(1, 0, 0, 0, 0), match(2, 0, 0, 0, 0))));
        // A match with no change keeps goalTime 0, so the marking does not leak to the other
        // matches in the list.
        assertEquals(0, quiet.getGoalTime());
    }
}
