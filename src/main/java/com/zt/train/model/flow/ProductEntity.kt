package com.zt.train.model.flow

import java.io.Serializable

/**
 * A product of the home feed; the list's placeholder item is a ProductEntity().
 */
class ProductEntity : Serializable
