/*
 * Builds tiny models from JSON and checks what generate returns. In these models, p maps a
 * two-character context, padded with "$" at the start, to [character, cumulative level] pairs. A
 * name can end only on a context listed in breakable.
 */
package com.belvonix.generator.generator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class ModelTest {
    private static Model model(String json) throws Exception {
        return Model.fromJSON(new JSONObject(json));
    }

    @Test
    public void namesReachTheAskedLengthAndEndOnABreakableContext() throws Exception {
        Model model = model("{breakable:['ab'],p:{'$$':[['a',1.0]],'$a':[['b',1.0]],'ab':[['a',1.0]],'ba':[['b',1.0]]}}");
        // "$$" gives a and "$a" gives b, so "ab" is breakable and ends even at length 0. At 5,
        // "ababa" ends on "ba", which is not breakable, so one more b gives "ababab".
        assertEquals("ab", model.generate(0));
        assertEquals("ababab", model.generate(5));
    }

    @Test
    public void aContextWithNoContinuationEndsTheNameEarly() throws Exception {
        // No entry continues "ab", so the name stops at 2 although 5 was asked.
        assertEquals("ab", model("{breakable:[],p:{'$$':[['a',1.0]],'$a':[['b',1.0]]}}").generate(5));
    }

    @Test
    public void levelsAreCumulativeThresholds() throws Exception {
        Model model = model("{breakable:['$x','$y'],p:{'$$':[['x',0.25],['y',1.0]]}}");
        int xs = 0;
        for (int i = 0; i < 4000; i++) {
            if (model.generate(1).equals("x")) xs++;
        }
        // x wins below 0.25, so about 1000 of 4000 draws are expected; the test accepts 800 to
        // 1200.
        assertTrue(String.valueOf(xs), xs > 800 && xs < 1200);
    }
}
