/*
 * Supplies a flat list of info text entries to its callers.
 */
package com.king.kingchallenge.provider;

import com.king.kingchallenge.model.InfoText;

import java.util.List;

public interface InfoTextProvider {

    List<InfoText> infoTexts();
}
