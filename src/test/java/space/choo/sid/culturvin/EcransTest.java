/*
 * Checks the menu's start-up work, plus the navigation and labels of the screens that display
 * Utilisateur counters. Each test opens Ecran1 first so the database file exists. It then writes
 * the counters it needs with Base.ecrire, opens the screen under test directly, and checks labels,
 * started screens and the latest toast Robolectric recorded.
 */
package space.choo.sid.culturvin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static space.choo.sid.culturvin.Base.ouvrir;
import static space.choo.sid.culturvin.Base.suivre;
import static space.choo.sid.culturvin.Base.texte;

import android.app.Activity;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The menu and the screens that only read the Utilisateur row. */
@RunWith(RobolectricTestRunner.class)
public class EcransTest {

    @Test
    public void menuCopiesTheDatabaseOnceAndReadiesANewSeries() {
        Ecran1 menu = ouvrir(Ecran1.class);
        // The first launch creates db.sqlite in the app's database path and readies a series with
        // compteur at 10.
        assertTrue(new File(menu.getDatabasePath("db.sqlite").getPath()).exists());
        assertEquals(10, Base.utilisateur("compteur"));

        // A second launch with starter at 200 and compteur at 4 wraps starter to 0 and sets
        // compteur back to 10. classement keeps the 7 written here, so the database was not copied
        // again.
        Base.ecrire("UPDATE Utilisateur SET starter = 200, compteur = 4, classement = 7");
        ouvrir(Ecran1.class);
        assertEquals(0, Base.utilisateur("starter"));
        assertEquals(10, Base.utilisateur("compteur"));
        assertEquals(7, Base.utilisateur("classement"));
    }

    @Test
    public void menuButtonsOpenTheirScreensAndOnlyTheQuizClosesTheMenu() {
        Ecran1 menu = ouvrir(Ecran1.class);
        menu.findViewById(R.id.btn2).performClick();
        suivre(menu, EcranTrophees.class);
        menu.findViewById(R.id.btn3).performClick();
        suivre(menu, EcranRecompenses.class);
        menu.findViewById(R.id.btn4).performClick();
        suivre(menu, EcranClassement.class);
        // The other three buttons start their screens but leave the menu running; only the quiz
        // button finishes it.
        assertFalse(menu.isFinishing());
        menu.findViewById(R.id.btn1).performClick();
        suivre(menu, EcranQuizz.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rewardsShowTheCountersAndOpenEachDetailScreen() {
        ouvrir(Ecran1.class);
        // Distinct values 1 to 5 tie each count label to its own column.
        Base.ecrire("UPDATE Utilisateur SET champagne = 1, verre = 2, bouchon = 3, tchernobyl = 4, raisin = 5");
        EcranRecompenses recompenses = ouvrir(EcranRecompenses.class);
        int[] nombres = {R.id.txt_nb_bouteille, R.id.txt_nb_verre, R.id.txt_nb_bouchon, R.id.txt_nb_tchernobyl, R.id.txt_nb_raisin};
        int[] images = {R.id.img_bouteille, R.id.img_verre, R.id.img_bouchon, R.id.img_tchernobyl, R.id.img_raisin};
        // The same order links each count label and image to its detail screen.
        List<Class<? extends Activity>> ecrans = Arrays.asList(EcranChampagne.class, EcranVerre.class, Ecran_Bouchon.class, EcranTchernobyl.class, EcranRaisin.class);
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf(i + 1), texte(recompenses, nombres[i]));
            recompenses.findViewById(images[i]).performClick();
            suivre(recompenses, ecrans.get(i));
        }
        assertFalse(recompenses.isFinishing());
    }

    @Test
    public void trophiesCountOnlyThoseEarnedAndToastOnTap() {
        ouvrir(Ecran1.class);
        EcranTrophees aucun = ouvrir(EcranTrophees.class);
        assertEquals("Tu n'as pas encore de trophée", texte(aucun, R.id.txt_nb_trophees));
        int[] trophees = {R.id.img_nezdenolog, R.id.img_couronne, R.id.img_serpe, R.id.img_fut};
        int[] verrouilles = {R.mipmap.nezdenolog, R.mipmap.couronne, R.mipmap.serpe, R.mipmap.fut};
        // Each locked trophy keeps its base image when tapped, and each tap shows a toast; only
        // the last one, from img_fut, is checked.
        for (int i = 0; i < trophees.length; i++) {
            ImageButton trophee = aucun.findViewById(trophees[i]);
            trophee.performClick();
            assertEquals(verrouilles[i], shadowOf(trophee.getDrawable()).getCreatedFromResId());
        }
        assertEquals("Tu gagneras ce trophée\nSi tu as la connaissance de la France des vins", ShadowToast.getTextOfLatestToast());

        // Three of these four values count as earned, including FV at 37 for the Fût trophy. The
        // message then starts with a newline and uses the plural.
        Base.ecrire("UPDATE Utilisateur SET FV = 37, SD = 30, CM = 22, V = 62");
        EcranTrophees trois = ouvrir(EcranTrophees.class);
        assertEquals("\nTu as 3 trophées", texte(trois, R.id.txt_nb_trophees));
        // An earned trophy shows a different toast from a locked one.
        trois.findViewById(R.id.img_fut).performClick();
        assertEquals("Pour ta connaissance de la France des vins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankFollowsTheLadder() {
        ouvrir(Ecran1.class);
        // Classement values from 0 to 200, each paired with the rank title the screen must show.
        int[] classements = {0, 20, 120, 200};
        String[] rangs = {"Dessous de Verre", "Verre à Pied", "Chevalier du Raisin d'Or", "Dieu du vin"};
        for (int i = 0; i < classements.length; i++) {
            Base.ecrire("UPDATE Utilisateur SET classement = ?", classements[i]);
            assertEquals("Tu as le rang de\n" + rangs[i], texte(ouvrir(EcranClassement.class), R.id.btn_rang));
        }
    }
}
