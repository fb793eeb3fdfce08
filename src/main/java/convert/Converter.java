package convert;

/**
 * Turns a ConvertInput into a string; implementations decide what a null result means.
 */
public interface Converter {

    String convert(ConvertInput intent);
    
}
