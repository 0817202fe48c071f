/*
 * Builds a fragment view whose text box drives a live sum shown in the number label. On every
 * change the whole text is recounted from zero: each letter adds a fixed value from 1 to 8, each
 * digit adds its own value, and other characters add nothing. The letter mapping is the same one
 * Name_Calculator uses, but here the box is a CustomEditTextNormal and no font is set up in code.
 * A key listener records whether the last key was delete without affecting the count.
 */
package com.solrarix.ddh;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.softlabsindia.custom.CustomEditTextNormal;
import com.softlabsindia.custom.PoppinsRegular;

import java.util.ArrayList;

public class Name_CalculatorFragment extends Fragment {
    String box_name="";
    PoppinsRegular text;
    CustomEditTextNormal box;
    /**
     * The watcher's calls share this field, and each call resets it first so the label never shows
     * a stale total.
     */
    int value=0;
    ArrayList<String> list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_name__calculator, container, false);
         // Views are looked up on the inflated root rather than on the activity, because this
         // layout is not attached to the activity yet when onCreateView runs.
         box=(CustomEditTextNormal) rootView.findViewById(R.id.box);
         text=(PoppinsRegular) rootView.findViewById(R.id.number);

        box.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The flag is only recorded. The false return below leaves the delete to the box,
                // which then changes the text and fires the watcher.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    keyDel = true;
                }

                else {
                    keyDel = false;
                }

                return false;
            }

        });

       Button button=(Button) rootView.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

       box.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {
               String name = s.toString();

               // The count starts from scratch on each change. After "Jo" shows 8, typing "Joe"
               // shows 13, not 8 + 13 = 21.
               value = 0;

               // Sum the numeric value of every letter and digit in the name
               String[] separated = name.split("");

               // Each piece is a single character. An empty piece, a space or punctuation passes
               // every test unmatched and leaves the sum unchanged.
               for (String character : separated) {

                   // Comparisons ignore case, so each pair of upper and lower tests matches the
                   // same letter. The groups are A I J Q Y = 1, B K R = 2, C G L S = 3, D M T = 4,
                   // E H N X = 5, U V W = 6, O Z = 7 and F P = 8. For example, "Kate" gives 2 + 1
                   // + 4 + 5 = 12.
                   if (character.equalsIgnoreCase("A") || character.equalsIgnoreCase("a") || character.equalsIgnoreCase("I") || character.equalsIgnoreCase("i") || character.equalsIgnoreCase("J") || character.equalsIgnoreCase("j") || character.equalsIgnoreCase("q") || character.equalsIgnoreCase("q") || character.equalsIgnoreCase("Y") || character.equalsIgnoreCase("y")) {
                       value = value + 1;
                   } else if (character.equalsIgnoreCase("B") || character.equalsIgnoreCase("K") || character.equalsIgnoreCase("K") || character.equalsIgnoreCase("b") || character.equalsIgnoreCase("k") || character.equalsIgnoreCase("r")) {
                       value = value + 2;
                   } else if (character.equalsIgnoreCase("C") || character.equalsIgnoreCase("G") || character.equalsIgnoreCase("L") || character.equalsIgnoreCase("S") || character.equalsIgnoreCase("c") || character.equalsIgnoreCase("g") || character.equalsIgnoreCase("l") || character.equalsIgnoreCase("s")) {
                       value = value + 3;
                   } else if (character.equalsIgnoreCase("D") || character.equalsIgnoreCase("M") || character.equalsIgnoreCase("T") || character.equalsIgnoreCase("d") || character.equalsIgnoreCase("m") || character.equalsIgnoreCase("t")) {
                       value = value + 4;
                   } else if (character.equalsIgnoreCase("H") || character.equalsIgnoreCase("N") || character.equalsIgnoreCase("E") || character.equalsIgnoreCase("X") || character.equalsIgnoreCase("h") || character.equalsIgnoreCase("n") || character.equalsIgnoreCase("e") || character.equalsIgnoreCase("x")) {
                       value = value + 5;
                   } else if (character.equalsIgnoreCase("u") || character.equalsIgnoreCase("v") || character.equalsIgnoreCase("w") || character.equalsIgnoreCase("U") || character.equalsIgnoreCase("V") || character.equalsIgnoreCase("W")) {
                       value = value + 6;
                   } else if (character.equalsIgnoreCase("O") || character.equalsIgnoreCase("Z") || character.equalsIgnoreCase("o") || character.equalsIgnoreCase("z")) {
                       value = value + 7;
                   } else if (character.equalsIgnoreCase("f") || character.equalsIgnoreCase("p") || character.equalsIgnoreCase("F") || character.equalsIgnoreCase("P")) {
                       value = value + 8;
                   } else if (character.equalsIgnoreCase("1")) {
                       value = value + 1;
                   } else if (character.equalsIgnoreCase("2")) {
                       value = value + 2;
                   } else if (character.equalsIgnoreCase("3")) {
                       value = value + 3;
                   } else if (character.equalsIgnoreCase("4")) {
                       value = value + 4;
                   } else if (character.equalsIgnoreCase("5")) {
                       value = value + 5;
                   } else if (character.equalsIgnoreCase("6")) {
                       value = value + 6;
                   } else if (character.equalsIgnoreCase("7")) {
                       value = value + 7;
                   } else if (character.equalsIgnoreCase("8")) {
                       value = value + 8;
                   } else if (character.equalsIgnoreCase("9")) {
                       value = value + 9;
                   } else if (character.equalsIgnoreCase("0")) {
                       value = value + 0;
                   }

               }


               // The total is written as decimal text, and an empty box shows 0.
               text.setText("" + value);
           }
       });


        return rootView;
    }
    /**
     * Set by the key listener to true for delete and false for any other key. The counting code
     * never reads it.
     */
    boolean keyDel     = false;
}
