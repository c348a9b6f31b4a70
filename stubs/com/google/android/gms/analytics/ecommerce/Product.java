// Stand-in for Google Analytics e-commerce (not served here): a product named in a hit.
package com.google.android.gms.analytics.ecommerce;

public class Product {
}
