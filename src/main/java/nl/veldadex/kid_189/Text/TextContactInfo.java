/*
 * An empty public class with no members, state or methods.
 */
package nl.veldadex.kid_189.Text;

public class TextContactInfo
{
}
