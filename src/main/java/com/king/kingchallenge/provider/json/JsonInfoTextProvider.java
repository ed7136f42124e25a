/*
 * Reads info types from a JSON asset and flattens them into one list of InfoText pairs, each
 * tagging a text with its type's name, in file order. The list is filled once in the constructor
 * and exposed only as a read-only view.
 */
package com.king.kingchallenge.provider.json;

import android.content.Context;

import com.google.gson.Gson;
import com.king.kingchallenge.model.InfoText;
import com.king.kingchallenge.provider.InfoTextProvider;
import com.king.kingchallenge.provider.json.model.InfoType;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsonInfoTextProvider implements InfoTextProvider {

    private List<InfoText> infoTexts = new ArrayList<InfoText>();

    public JsonInfoTextProvider(Context context, String fileName) {
        InfoType[] infoTypes;
        try {
            final Gson gson = new Gson();
            final InputStreamReader reader = new InputStreamReader(context.getAssets().open(fileName));
            // The JSON root must be an array of info types. Parsing happens before close, so the
            // reader is not closed if parsing throws.
            infoTypes = gson.fromJson(reader, InfoType[].class);
            reader.close();
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (InfoType infoType : infoTypes) {
            for (com.king.kingchallenge.provider.json.model.InfoText infoText : infoType.getInfoTexts()) {
                // A type with three texts yields three entries sharing that type's name.
                this.infoTexts.add(new InfoText(infoType.getName(), infoText.getText()));
            }
        }
    }

    @Override
    public List<InfoText> infoTexts() {
        // Wraps the list on each call, so callers cannot add or remove entries.
        return Collections.unmodifiableList(infoTexts);
    }

}
