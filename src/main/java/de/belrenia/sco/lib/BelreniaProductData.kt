package de.belrenia.sco.lib

import products.ScoSource

/**
 * A product a scan code handler has put into the self-checkout cart.
 */
interface BelreniaProductData : ScoSource
