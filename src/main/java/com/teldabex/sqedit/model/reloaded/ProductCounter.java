package com.teldabex.sqedit.model.reloaded;

/**
 * Older location of the credit counter, still named by one AiAssistantActivity version. It adds
 * nothing; inapp.ProductCounter is the model the API and helpers return.
 */
public class ProductCounter extends com.teldabex.sqedit.model.reloaded.inapp.ProductCounter {

    public ProductCounter() {
    }
}
