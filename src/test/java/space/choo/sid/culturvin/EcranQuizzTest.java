/*
 * Plays quiz series end to end on the bundled question bank. quizz() writes Utilisateur fields,
 * taps the menu's first button and follows into EcranQuizz. bouton() picks the right choice or a
 * wrong one by comparing each label with reponseA of the question whose idQuestion equals starter.
 * Each answer is then checked through the Utilisateur and Questions rows and through the next
 * screen started. Every test opens Ecran1 first, which creates the database the helpers read.
 */
package space.choo.sid.culturvin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static space.choo.sid.culturvin.Base.ouvrir;
import static space.choo.sid.culturvin.Base.suivre;
import static space.choo.sid.culturvin.Base.texte;

import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** A quiz series through the bundled question bank: answers, score, results and trophies. */
@RunWith(RobolectricTestRunner.class)
public class EcranQuizzTest {

    private static final int[] BOUTONS = {R.id.bouton1, R.id.bouton2, R.id.bouton3, R.id.bouton4};

    /** The menu readies a new series and its first button opens the quiz. */
    private static EcranQuizz quizz(String etat) {
        Ecran1 menu = ouvrir(Ecran1.class);
        // The update runs after the menu's onCreate, so it overrides what the menu readied, and
        // the click starts the series from this state.
        Base.ecrire("UPDATE Utilisateur SET " + etat);
        menu.findViewById(R.id.btn1).performClick();
        return suivre(menu, EcranQuizz.class);
    }

    private static String question(int id, String colonne) {
        return Base.lire("SELECT " + colonne + " FROM Questions WHERE idQuestion = ?", String.valueOf(id));
    }

    /** The button that shows the right answer (reponseA) of the question on screen, or one that does not. */
    private static Button bouton(EcranQuizz quizz, boolean juste) {
        // The question on screen is idQuestion = starter; it is read before a click advances
        // starter.
        String reponseA = question(Base.utilisateur("starter"), "reponseA");
        for (int id : BOUTONS) {
            Button bouton = quizz.findViewById(id);
            // With juste false this returns the first button in BOUTONS order whose label differs
            // from reponseA.
            if (bouton.getText().toString().equals(reponseA) == juste) {
                return bouton;
            }
        }
        // Reached when no label fits the request, for example when the question shown is not the
        // one at starter.
        throw new AssertionError("no such answer");
    }

    private static int fond(Button bouton) {
        // The background is identified by the resource id it was inflated from, which tells the
        // win shape from the lose shape.
        return shadowOf(bouton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void rightAnswerCountsOnceAndWrongAnswerCountsNothing() {
        EcranQuizz premiere = quizz("starter = 0");
        assertEquals(question(0, "enonce"), texte(premiere, R.id.question));
        HashSet<String> reponses = new HashSet<>();
        for (int id : BOUTONS) {
            reponses.add(texte(premiere, id));
        }
        assertEquals(new HashSet<>(Arrays.asList(question(0, "reponseA"), question(0, "reponseB"),
                question(0, "reponseC"), question(0, "reponseD"))), reponses);
        assertEquals(R.mipmap.frise0, shadowOf(((ImageView) premiere.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        // Back is swallowed on the quiz: the activity stays open.
        premiere.onBackPressed();
        assertFalse(premiere.isFinishing());

        String theme = question(0, "theme");
        Button juste = bouton(premiere, true);
        juste.performClick();
        // A wrong tap after the right one must change nothing, so each counter below stays at 1.
        bouton(premiere, false).performClick();
        assertEquals(R.drawable.forme_bouton_gagne, fond(juste));
        assertEquals(1, Base.utilisateur("score"));
        assertEquals(1, Base.utilisateur("classement"));
        // The column named by the question's theme is incremented along with score and classement.
        assertEquals(1, Base.utilisateur(theme));
        assertEquals("1", question(0, "reussi"));
        assertEquals(1, Base.utilisateur("compteur"));
        assertEquals(1, Base.utilisateur("starter"));
        // Answering finishes this screen; the next question comes in a new EcranQuizz started with
        // the intent.
        assertTrue(premiere.isFinishing());

        EcranQuizz deuxieme = suivre(premiere, EcranQuizz.class);
        assertEquals(question(1, "enonce"), texte(deuxieme, R.id.question));
        assertEquals(R.mipmap.frise1, shadowOf(((ImageView) deuxieme.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        Button faux = bouton(deuxieme, false);
        faux.performClick();
        assertEquals(R.drawable.forme_bouton_perd, fond(faux));
        // The wrong answer's text colour is checked as this exact ARGB value.
        assertEquals(0xFF827747, faux.getCurrentTextColor());
        assertEquals(1, Base.utilisateur("score"));
        assertEquals(1, Base.utilisateur("classement"));
        // A wrong answer leaves reussi at 0, but starter still advances, here from 1 to 2.
        assertEquals("0", question(1, "reussi"));
        assertEquals(2, Base.utilisateur("starter"));

        // Question 2 is marked as already passed, so a right answer to it raises score but leaves
        // classement and the theme counter unchanged.
        Base.ecrire("UPDATE Questions SET reussi = 1 WHERE idQuestion = 2");
        String themeDeja = question(2, "theme");
        int avant = Base.utilisateur(themeDeja);
        EcranQuizz troisieme = suivre(deuxieme, EcranQuizz.class);
        bouton(troisieme, true).performClick();
        assertEquals(2, Base.utilisateur("score"));
        assertEquals(1, Base.utilisateur("classement"));
        assertEquals(avant, Base.utilisateur(themeDeja));
    }

    @Test
    public void tenthAnswerOpensTheScoreThenTheResults() {
        // This series covers questions 40 to 49. Answers i = 0 to 5 are right and 6 to 8 are
        // wrong, and the tenth is right, so the score is 6 + 1 = 7.
        EcranQuizz quizz = quizz("starter = 40");
        for (int i = 0; i < 9; i++) {
            bouton(quizz, i < 6).performClick();
            quizz = suivre(quizz, EcranQuizz.class);
        }
        bouton(quizz, true).performClick();
        assertEquals(10, Base.utilisateur("compteur"));
        assertEquals(50, Base.utilisateur("starter"));

        // After the tenth answer the next screen is EcranScore instead of a question. A score of 7
        // earns the verre reward, and its counter goes to 1.
        EcranScore score = suivre(quizz, EcranScore.class);
        assertEquals("SCORE\n7 /10", texte(score, R.id.txt_score));
        assertEquals("Tu as gagné un verre de vin !", texte(score, R.id.txt_nom_recompense));
        assertEquals(1, Base.utilisateur("verre"));
        // Back is ignored on the score screen; a tap anywhere on its layout moves on.
        score.onBackPressed();
        assertFalse(score.isFinishing());

        score.findViewById(R.id.layout_ecran_score).performClick();
        EcranResultats resultats = suivre(score, EcranResultats.class);
        // Results list the ten questions just played, numbered from 1: slot 0 is id 40 and slot 9
        // is id 49, that is starter − 10 through starter − 1.
        assertEquals("1. " + question(40, "enonce"), texte(resultats, R.id.question0));
        assertEquals("Réponse : " + question(49, "reponseA"), texte(resultats, R.id.reponse9));
        assertEquals("Explication : " + question(49, "explication"), texte(resultats, R.id.explication9));
    }

    @Test
    public void scoreBandsGiveTheirReward() {
        // One score from each reward band, paired by index with the counter column it must raise
        // and the reward name it must show.
        int[] scores = {0, 3, 5, 9, 10};
        String[] compteurs = {"raisin", "tchernobyl", "bouchon", "verre", "champagne"};
        String[] noms = {"un raisin pourri", "une cuvée de Tchernobyl", "un bouchon de liège", "un verre de vin", "une bouteille de champagne"};
        // Opened only to create the database. score is written directly, and each EcranScore reads
        // it on creation.
        ouvrir(Ecran1.class);
        for (int i = 0; i < scores.length; i++) {
            Base.ecrire("UPDATE Utilisateur SET score = ?", scores[i]);
            EcranScore score = ouvrir(EcranScore.class);
            assertEquals("Tu as gagné " + noms[i] + " !", texte(score, R.id.txt_nom_recompense));
            assertEquals(1, Base.utilisateur(compteurs[i]));
        }
        // Five launches, one per band, so the counters sum to 5.
        assertEquals(5, Base.utilisateur("raisin + tchernobyl + bouchon + verre + champagne"));
    }

    @Test
    public void resultsMenuAndBackReturnToTheMenu() {
        ouvrir(Ecran1.class);
        // With starter at 25 the results show ids 15 to 24, so slot 9 holds question 24.
        Base.ecrire("UPDATE Utilisateur SET starter = 25");
        EcranResultats resultats = ouvrir(EcranResultats.class);
        assertEquals("10. " + question(24, "enonce"), texte(resultats, R.id.question9));
        resultats.findViewById(R.id.btn_menu).performClick();
        suivre(resultats, Ecran1.class);
        // Both the menu button and Back start Ecran1 and finish the results screen.
        assertTrue(resultats.isFinishing());

        EcranResultats retour = ouvrir(EcranResultats.class);
        retour.onBackPressed();
        suivre(retour, Ecran1.class);
        assertTrue(retour.isFinishing());
    }

    @Test
    public void rightAnswerReachingTheAwardOpensTheTrophy() {
        // Question 1 is in theme FV, so one right answer takes FV from 35 to 36 and opens the
        // trophy screen. That screen then raises it to 37.
        EcranQuizz quizz = quizz("starter = 1, FV = 35");
        assertEquals("FV", question(1, "theme"));
        bouton(quizz, true).performClick();
        assertEquals(36, Base.utilisateur("FV"));

        FelicitationTrophee trophee = suivre(quizz, FelicitationTrophee.class);
        assertEquals("Le Fût de Chêne !", texte(trophee, R.id.txt_trophee));
        assertEquals(37, Base.utilisateur("FV"));
        trophee.findViewById(R.id.btn_continuer).performClick();
        // Continue resumes at question 2, because starter already moved past 1.
        EcranQuizz suite = suivre(trophee, EcranQuizz.class);
        assertEquals(question(2, "enonce"), texte(suite, R.id.question));
    }

    @Test
    public void seriesCrossingTheLastQuestionGoesOnAtTheFirst() {
        // After question 199 is answered, starter wraps to 0 instead of 200, so the series goes on
        // at question 0.
        EcranQuizz derniere = quizz("starter = 199");
        bouton(derniere, true).performClick();
        EcranQuizz premiere = suivre(derniere, EcranQuizz.class);
        assertEquals(question(0, "enonce"), texte(premiere, R.id.question));
        assertEquals(0, Base.utilisateur("starter"));
        bouton(premiere, true).performClick();
        assertEquals(1, Base.utilisateur("starter"));
    }
}
