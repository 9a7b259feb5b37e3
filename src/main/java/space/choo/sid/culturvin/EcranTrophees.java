/*
 * Shows the four trophies and how many of them the player holds. onCreate reads the FV, SD, CM and
 * V counters from the first row of Utilisateur into fields. For each counter at or above its
 * threshold (37, 31, 22 and 62, the same values FelicitationTrophee writes when awarding), it
 * swaps in the earned image, counts it and displays the total. The cursor and database are closed
 * at the end of onCreate. The click listeners later use only the copied fields and show a toast
 * that either names an earned trophy's reason or says what is needed to earn it.
 */
package space.choo.sid.culturvin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Permet d'afficher les trophées gagnés
 */
public class EcranTrophees extends AppCompatActivity{

    private ImageButton img_fut;
    private ImageButton img_nezdenolog;
    private ImageButton img_couronne;
    private ImageButton img_serpe;
    private TextView txt_titre_trophees;
    private TextView txt_nom_fut;
    private TextView txt_nom_serpe;
    private TextView txt_nom_couronne;
    private TextView txt_nom_nezdenolog;
    private TextView txt_nb_trophees;
    /**
     * Starts at 0 and goes up once per earned trophy; it is only changed in onCreate, so each new
     * instance counts afresh.
     */
    int nbTotalTrophee=0;
    private String phraseNbTrophees;

    /**
     * Copies of the category counters; they stay 0 if Utilisateur has no row, and then no trophy
     * shows as earned.
     */
    private int nbPointsFV;
    private int nbPointsSD;
    private int nbPointsCM;
    private int nbPointsV;

    private SQLiteDatabase db;
    private Cursor uCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_ecran_trophees);
        //Récupération des éléments XML
        txt_titre_trophees=findViewById(R.id.txt_titre_trophees);
        txt_nom_couronne=findViewById(R.id.txt_nom_couronne);
        txt_nom_serpe=findViewById(R.id.txt_nom_serpe);
        txt_nom_nezdenolog=findViewById(R.id.txt_nom_nezdenolog);
        txt_nom_fut=findViewById(R.id.txt_nom_fut);
        txt_nb_trophees=findViewById(R.id.txt_nb_trophees);
        img_nezdenolog=findViewById(R.id.img_nezdenolog);
        img_couronne=findViewById(R.id.img_couronne);
        img_fut = findViewById(R.id.img_fut);
        img_serpe=findViewById(R.id.img_serpe);
        //polices d'écriture
        Typeface eupho = Typeface.createFromAsset(getAssets(), "fonts/euphorigenic.ttf");
        txt_titre_trophees.setTypeface(eupho);
        txt_nb_trophees.setTypeface(eupho);
        txt_nom_couronne.setTypeface(eupho);
        txt_nom_fut.setTypeface(eupho);
        txt_nom_serpe.setTypeface(eupho);
        txt_nom_nezdenolog.setTypeface(eupho);
        //BD utilisateur
        db = openOrCreateDatabase("db.sqlite", MODE_PRIVATE, null);
        uCursor = db.rawQuery("SELECT * FROM Utilisateur", null);

        if(uCursor.moveToFirst()){
            nbPointsFV=uCursor.getInt(uCursor.getColumnIndex("FV"));
            nbPointsSD=uCursor.getInt(uCursor.getColumnIndex("SD"));
            nbPointsCM=uCursor.getInt(uCursor.getColumnIndex("CM"));
            nbPointsV=uCursor.getInt(uCursor.getColumnIndex("V"));
            // Each check is independent, so any mix of trophies can be earned. For example, FV 40
            // with SD, CM and V at 10 earns only the barrel and gives a total of 1.
            if (nbPointsFV>=37){
                img_fut.setImageResource(R.mipmap.futd);
                nbTotalTrophee++;
            }
            if (nbPointsSD>=31){
                img_nezdenolog.setImageResource(R.mipmap.nezdenologd);
                nbTotalTrophee++;
            }
            if (nbPointsCM>=22){
                img_couronne.setImageResource(R.mipmap.couronned);
                nbTotalTrophee++;
            }
            if (nbPointsV>=62){
                img_serpe.setImageResource(R.mipmap.serped);
                nbTotalTrophee++;
            }
        }
        // A total of 0 matches none of these lines, so the text from the layout is left unchanged.
        // The leading newline is part of each message.
        if (nbTotalTrophee==4) txt_nb_trophees.setText("\nTu as 4 trophées");
        if (nbTotalTrophee==3) txt_nb_trophees.setText("\nTu as 3 trophées");
        if (nbTotalTrophee==2) txt_nb_trophees.setText("\nTu as 2 trophées");
        if (nbTotalTrophee==1) txt_nb_trophees.setText("\nTu as 1 trophée");
        //Action clic de la couronne
        img_couronne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nbPointsCM>=22){
                    Toast.makeText(EcranTrophees.this,"Pour ta connaissance des classements et du monde du vin ", Toast.LENGTH_SHORT).show();
                    img_couronne.setImageResource(R.mipmap.couronned);
                }else  Toast.makeText(EcranTrophees.this,"Tu gagneras ce trophée\nSi tu as la connaissance des classements et du monde du vin ", Toast.LENGTH_SHORT).show();
            }
        });
        img_serpe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nbPointsV>=62){
                    Toast.makeText(EcranTrophees.this,"Pour ta connaissance de la viniculture", Toast.LENGTH_SHORT).show();
                    img_serpe.setImageResource(R.mipmap.serped);
                }else  Toast.makeText(EcranTrophees.this,"Tu gagneras ce trophée\nSi tu as la connaissance de la viniculture", Toast.LENGTH_SHORT).show();
            }
        });
        img_nezdenolog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nbPointsSD>=31){
                    Toast.makeText(EcranTrophees.this,"Pour ta connaissance du service du vin et de la dégustation", Toast.LENGTH_SHORT).show();
                    img_nezdenolog.setImageResource(R.mipmap.nezdenologd);
                }else  Toast.makeText(EcranTrophees.this,"Tu gagneras ce trophée\nSi tu as la connaissance du service du vin et de la dégustation", Toast.LENGTH_SHORT).show();
            }
        });
        img_fut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nbPointsFV>=37){
                    Toast.makeText(EcranTrophees.this,"Pour ta connaissance de la France des vins", Toast.LENGTH_SHORT).show();
                    img_fut.setImageResource(R.mipmap.futd);
                }else  Toast.makeText(EcranTrophees.this,"Tu gagneras ce trophée\nSi tu as la connaissance de la France des vins", Toast.LENGTH_SHORT).show();
            }
        });
        // Closed here because everything after this point, the click listeners included, reads
        // only the int fields filled above.
        uCursor.close();
        db.close();
    }
}
