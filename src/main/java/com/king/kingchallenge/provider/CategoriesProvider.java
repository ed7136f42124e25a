/*
 * Supplies question categories; it extends Serializable, so every implementation must be
 * serializable.
 */
package com.king.kingchallenge.provider;

import com.king.kingchallenge.model.Category;

import java.io.Serializable;
import java.util.List;

public interface CategoriesProvider extends Serializable {

    List<Category> categories();

}
