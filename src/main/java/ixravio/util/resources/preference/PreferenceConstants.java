package ixravio.util.resources.preference;

/**
 * Constants of the PreferenceConstants of IxraVio.
 */
public interface PreferenceConstants
{
}
