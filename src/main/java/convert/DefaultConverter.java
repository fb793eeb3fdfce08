package convert;

public class DefaultConverter implements Converter {

    @Override
    public String convert(ConvertInput intent) {
        return null;
    }

}
