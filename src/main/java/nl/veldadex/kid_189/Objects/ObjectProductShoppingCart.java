/*
 * A public class with no fields, methods or constructors of its own.
 */
package nl.veldadex.kid_189.Objects;

public class ObjectProductShoppingCart
{
}
